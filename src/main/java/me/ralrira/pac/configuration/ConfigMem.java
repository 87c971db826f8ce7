/*
 * Holds the anti-bot settings as static fields that load fills from the AntiBot section of the
 * given config, and callers read the fields directly. Nothing reloads them after load, so a field
 * set by hand afterwards, as the tests do with antiBotEnabled, keeps its value.
 */
package me.ralrira.pac.configuration;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The anti-bot settings of config.yml, read once on enable. Delays and windows are in
 * milliseconds.
 */
public class ConfigMem {
	public static boolean antiBotEnabled;
	public static String lockMode;
	public static String lockMessage;
	public static long connectionDelay;
	public static boolean blockBots;
	public static String blockedMessage;
	public static boolean rejoinDelayEnabled;
	public static long rejoinDelay;
	public static String rejoinMessage;
	public static String throttleMessage;
	public static long nameWindow;
	public static int maxNames;

	/**
	 * Each field comes from the key AntiBot.<name>, so load must run before any field is read;
	 * Main calls it on enable.
	 */
	public static void load(FileConfiguration config) {
		antiBotEnabled = config.getBoolean("AntiBot.enabled");
		lockMode = config.getString("AntiBot.lock-mode");
		lockMessage = config.getString("AntiBot.lock-message");
		connectionDelay = config.getLong("AntiBot.connection-delay");
		blockBots = config.getBoolean("AntiBot.block-bots");
		blockedMessage = config.getString("AntiBot.blocked-message");
		rejoinDelayEnabled = config.getBoolean("AntiBot.rejoin-delay-enabled");
		rejoinDelay = config.getLong("AntiBot.rejoin-delay");
		rejoinMessage = config.getString("AntiBot.rejoin-message");
		throttleMessage = config.getString("AntiBot.throttle-message");
		nameWindow = config.getLong("AntiBot.name-window");
		maxNames = config.getInt("AntiBot.max-names");
	}
}
