// Stand-in for Bukkit's VehicleEnterEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.vehicle;

public class VehicleEnterEvent {
}
