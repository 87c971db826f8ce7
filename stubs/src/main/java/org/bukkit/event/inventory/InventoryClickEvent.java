// Stand-in for Bukkit's InventoryClickEvent (stubs/, not part of the plug-in): only named by ModulePAC's hooks, never fired here.
package org.bukkit.event.inventory;

public class InventoryClickEvent {
}
