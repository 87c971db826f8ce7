// Stand-in for Bukkit's ChunkLoadEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.world;

public class ChunkLoadEvent {
}
