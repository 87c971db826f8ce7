// Stand-in for Bukkit's scheduler (stubs/, not part of the plug-in): repeating tasks run on the server's ticks, the "asynchronous" ones too.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private int lastId;
	private long currentTick;

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A disabled plug-in is accepted, and a period below 1 repeats every tick here; Bukkit
		// refuses disabled plug-ins and runs a negative-period task once.
		BukkitTask scheduled = new BukkitTask(++lastId, plugin, task, currentTick + Math.max(delay, 1L), Math.max(period, 1L));
		tasks.add(scheduled);
		return scheduled;
	}

	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).getTaskId();
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(task -> task.getTaskId() == taskId);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** One server tick: runs every task that is due. */
	public void heartbeat() {
		currentTick++;
		for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
			if (task.nextRun > currentTick || !tasks.contains(task))
				continue;
			task.nextRun += task.period;
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().getLogger().log(Level.WARNING, "Task #" + task.getTaskId() + " of " + task.plugin.getName() + " generated an exception", e);
			}
		}
	}
}
