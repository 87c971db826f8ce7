// Stand-in for Bukkit's Listener (stubs/, not part of the plug-in).
package org.bukkit.event;

public interface Listener {
}
