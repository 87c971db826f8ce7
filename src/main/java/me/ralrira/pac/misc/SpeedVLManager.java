/*
 * Holds SpeedVL records and finds them by the identical Player object, dropping records of offline
 * players as each scan passes them.
 */
package me.ralrira.pac.misc;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.entity.Player;

public class SpeedVLManager {

	private ArrayList<SpeedVL> trackedVLs = new ArrayList<SpeedVL>();
	
	public void register(SpeedVL vl) {
		trackedVLs.add(vl);
	}
	
	/**
	 * Removes every record for player, plus any record whose player is offline.
	 */
	public void removeForPlayer(Player player) {
		Iterator<SpeedVL> iter = trackedVLs.iterator();
		while(iter.hasNext()) {
			SpeedVL vl = iter.next();
			if(!vl.getPlayer().isOnline()) iter.remove();
			else if(vl.getPlayer() == player) iter.remove();
		}
	}
	
	public boolean hasVL(Player player) {
		Iterator<SpeedVL> iter = trackedVLs.iterator();
		while(iter.hasNext()) {
			SpeedVL vl = iter.next();
			if(!vl.getPlayer().isOnline()) iter.remove();
			if(vl.getPlayer() == player) return true;
		}
		return false;
	}
	
	/**
	 * Register does not skip duplicates, so the first match in insertion order is returned; null
	 * if none matches.
	 */
	public SpeedVL findVL(Player player) {
		Iterator<SpeedVL> iter = trackedVLs.iterator();
		while(iter.hasNext()) {
			SpeedVL vl = iter.next();
			if(!vl.getPlayer().isOnline()) iter.remove();
			if(vl.getPlayer() == player) return vl;
		}
		return null;
	}
	
}
