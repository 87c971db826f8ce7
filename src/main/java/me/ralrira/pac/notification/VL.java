/*
 * Tracks one player's violation totals keyed by category name, adding each new violation to the
 * running total. Each addViolation cancels the pending reset task and schedules a new one on the
 * server thread, so every total clears 200 ticks after the latest violation. getLevel reads a
 * total, giving 0 for a name never recorded or already cleared.
 */
package me.ralrira.pac.notification;

import java.util.HashMap;

import me.ralrira.pac.Main;
import me.ralrira.pac.module.HackType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class VL {
	private Player player;

	/**
	 * Raw map from category name to boxed int total, cast back to int when read.
	 */
	private HashMap levels = new HashMap();

	int taskId;

	public VL(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public void addViolation(String typeName, int vl) {
		// Cancelling first restarts the 200-tick countdown, so steady violations keep totals from
		// clearing.
		Bukkit.getScheduler().cancelTask(taskId);

		// A stored 3 plus vl 2 becomes 5; a name not yet present stores vl unchanged.
		levels.put(typeName, (levels.containsKey(typeName)) ? ((int) levels.get(typeName) + vl) : vl);

		// reset all levels 200 ticks after the last violation
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				levels.clear();
				// The task repeats every tick, so it cancels itself to clear only once.
				Bukkit.getScheduler().cancelTask(taskId);
			}
		}, 200L, 1L);
	}

	public int getLevel(HackType hackType) {
		// Looks up by the category's name, so both overloads read the same keys.
		String typeName = hackType.getName();

		return (levels.containsKey(typeName)) ? (int) levels.get(typeName) : 0;
	}

	public int getLevel(String typeName) {
		return (levels.containsKey(typeName)) ? (int) levels.get(typeName) : 0;
	}
}
