// Stand-in for Bukkit's EventPriority (stubs/, not part of the plug-in): lower runs first.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL
}
