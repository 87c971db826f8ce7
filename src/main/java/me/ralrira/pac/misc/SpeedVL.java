/*
 * Keeps one player's violation totals, keyed by name, and clears all of them once no update has
 * come for a while, by rescheduling a self-cancelling server task on every add or set.
 */
package me.ralrira.pac.misc;

import java.util.HashMap;

import me.ralrira.pac.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SpeedVL {
	
	private Player player;
	
    private HashMap<String, Double> violations = new HashMap<String, Double>();
    
    private int taskId;
    
	public SpeedVL(Player player) {
		this.player = player;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	/**
	 * Adds vl to the total under s, or starts it at vl; cancelling the old task first restarts the
	 * 20-tick countdown, so totals reset only after 20 quiet ticks.
	 */
	public void addViolation(String s, double vl) {
		Bukkit.getScheduler().cancelTask(taskId);
        if(violations.containsKey(s)) {
            violations.put(s, violations.get(s) + vl);
        }
        else {
            violations.put(s, vl);
        }
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				// The task repeats but cancels itself on its first run; taskId is assigned by then
				// because that run comes at least 20 ticks later on the main thread.
				violations.clear();
				Bukkit.getScheduler().cancelTask(taskId);
			}
		}, 20L, 1L);
	}
	
	/**
	 * Overwrites the total for s instead of adding to it, and gives the whole map a longer
	 * 140-tick wait before it is cleared.
	 */
	public void setViolation(String s, double vl) {
		Bukkit.getScheduler().cancelTask(taskId);
		violations.put(s, vl);
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				violations.clear();
				Bukkit.getScheduler().cancelTask(taskId);
			}
		}, 140L, 1L);
	}
	
	public double getViolation(String s) {
		return violations.containsKey(s) ? violations.get(s) : 0.0;
	}

}
