// Stand-in for Bukkit's BlockBreakEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.block;

public class BlockBreakEvent {
}
