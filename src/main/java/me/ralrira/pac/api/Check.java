/*
 * A named check that is also a Bukkit listener, so it can receive events once registered.
 */
package me.ralrira.pac.api;

import me.ralrira.pac.api.utils.Attribute;
import me.ralrira.pac.notification.SendInfo;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

@SuppressWarnings("all")
public class Check implements Listener {

	private String name;
	
	public Check(String name) {
		this.name = name;
	}
	
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * Passes this check itself along so SendInfo knows which check raised the report.
	 */
	public void sendNotification(Player player, String description, int level, Attribute[] attributes) {
		SendInfo.sendNotification(this, player, description, level, attributes);
	}

}
