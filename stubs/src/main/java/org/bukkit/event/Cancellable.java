// Stand-in for Bukkit's Cancellable (stubs/, not part of the plug-in).
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
