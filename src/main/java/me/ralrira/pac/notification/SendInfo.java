/*
 * Keeps one violation-level object per player and turns each reported violation into an increase
 * of that level and, when notify is set, an alert. Both entry points, send for a HackInfo and
 * sendNotification for an API Check, end in report. report counts the violation before building
 * the message, so the alert shows the raised level.
 */
package me.ralrira.pac.notification;

import java.util.HashMap;
import java.util.Iterator;

import me.ralrira.pac.Main;
import me.ralrira.pac.api.Check;
import me.ralrira.pac.api.utils.Attribute;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Adds violations to the players' levels and alerts the staff (players holding pac.notify) and the
 * server log.
 */
public class SendInfo {
	/**
	 * Keyed by the Player object; getVL creates the entry on first use.
	 */
	private static HashMap levels = new HashMap();

	public static VL getVL(Player player) {
		if (!levels.containsKey(player))
			levels.put(player, new VL(player));
		return (VL) levels.get(player);
	}

	public static void send(HackInfo hackInfo, boolean notify) {
		// Found by exact name among the online players.
		Player player = Bukkit.getServer().getPlayerExact(hackInfo.getName());
		report(player, hackInfo.getTypeName(), hackInfo.getDescription(), hackInfo.getLevel(), hackInfo.getAttributes(), notify);
	}

	public static void sendNotification(Check check, Player player, String description, int level, Attribute[] attributes) {
		report(player, check.getName(), description, level, attributes, true);
	}

	private static void report(Player player, String typeName, String description, int level, Attribute[] attributes, boolean notify) {
		VL vl = getVL(player);
		// Counted even when notify is false, so later alerts still show the full level.
		vl.addViolation(typeName, level);
		if (!notify)
			return;

		// E.g. alice failed Reach (too far), VL 2, distance: 4.5; the bracketed part is left out
		// when description is null.
		String message = player.getName() + " failed " + typeName + (description == null ? "" : " (" + description + ")") + ", VL " + vl.getLevel(typeName);
		for (Attribute attribute : attributes)
			message += ", " + attribute.getName() + ": " + attribute.getValue();

		Iterator iterator = Bukkit.getOnlinePlayers().iterator();
		while (iterator.hasNext()) {
			Player staff = (Player) iterator.next();
			// The violator gets no alert unless they hold pac.notify themselves.
			if (staff.hasPermission("pac.notify"))
				staff.sendMessage("[PAC] " + message);
		}
		Main.getInstance().getLogger().info(message);
	}
}
