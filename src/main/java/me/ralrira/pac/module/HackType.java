package me.ralrira.pac.module;

import me.ralrira.pac.Main;

/**
 * The checks; the display name is the key of the check in config.yml, in violation levels and in
 * alerts.
 */
public enum HackType {
	ANTI_BOT("AntiBot"), HEAD_ROLL("HeadRoll"), NO_FALL("NoFall");

	private final String name;

	HackType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return Main.getInstance().getConfig().getBoolean(name + ".enabled");
	}

	/** Players holding this permission are not checked. */
	public String getPermission() {
		return "pac.bypass." + name.toLowerCase();
	}
}
