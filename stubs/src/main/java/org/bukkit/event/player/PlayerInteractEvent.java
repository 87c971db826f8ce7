// Stand-in for Bukkit's PlayerInteractEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.player;

public class PlayerInteractEvent {
}
