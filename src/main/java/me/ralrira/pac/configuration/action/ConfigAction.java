/*
 * Decides what a check does on a violation: it fires PlayerViolationEvent so other plugins can
 * veto, then reads the check's cancel and notify switches from config.yml.
 */
package me.ralrira.pac.configuration.action;

import me.ralrira.pac.Main;
import me.ralrira.pac.api.event.PlayerViolationEvent;
import me.ralrira.pac.api.utils.Attribute;
import me.ralrira.pac.module.HackType;
import me.ralrira.pac.notification.SendInfo;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ConfigAction {

	/**
	 * Lets other plugins veto the violation through PlayerViolationEvent; otherwise the check's
	 * cancel and notify settings decide.
	 */
	public static ActionInfo executeActions(Player player, HackType hackType, Attribute[] attributes) {
		// The event carries the level this violation would reach, one above the current one, e.g.
		// 1 for the first (ChecksTest sees 1, 2).
		PlayerViolationEvent event = new PlayerViolationEvent(player, hackType, SendInfo.getVL(player).getLevel(hackType) + 1, attributes);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled())
			return new ActionInfo(false, false);
		// The keys are <name>.cancel and <name>.notify, e.g. HeadRoll.cancel.
		String path = hackType.getName();
		return new ActionInfo(Main.getInstance().getConfig().getBoolean(path + ".cancel"), Main.getInstance().getConfig().getBoolean(path + ".notify"));
	}
}
