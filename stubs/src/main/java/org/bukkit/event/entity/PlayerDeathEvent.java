// Stand-in for Bukkit's PlayerDeathEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.entity;

public class PlayerDeathEvent {
}
