// Stand-in for Bukkit's InventoryCloseEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.inventory;

public class InventoryCloseEvent {
}
