// Stand-in for Bukkit's BlockPlaceEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.block;

public class BlockPlaceEvent {
}
