// Stand-in for Bukkit's Plugin (stubs/, not part of the plug-in).
package org.bukkit.plugin;

public interface Plugin {
	String getName();
}
