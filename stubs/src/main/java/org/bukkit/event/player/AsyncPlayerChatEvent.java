// Stand-in for Bukkit's AsyncPlayerChatEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent {
}
