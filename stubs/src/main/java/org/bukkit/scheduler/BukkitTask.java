// Stand-in for Bukkit's BukkitTask (stubs/, not part of the plug-in): a repeating task of the scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
	private final int taskId;
	final Plugin plugin;
	final Runnable runnable;
	final long period;
	long nextRun;

	BukkitTask(int taskId, Plugin plugin, Runnable runnable, long nextRun, long period) {
		this.taskId = taskId;
		this.plugin = plugin;
		this.runnable = runnable;
		this.nextRun = nextRun;
		this.period = period;
	}

	public int getTaskId() {
		return taskId;
	}
}
