/*
 * Reads a player's ping and netty channel by reflection on the server-side handle. Any reflective
 * failure becomes an IllegalStateException naming the player.
 */
package me.ralrira.pac.misc;

import me.ralrira.protocolapi.Reflection;

import org.bukkit.entity.Player;

/**
 * Reaches into the server player behind a Bukkit player (CraftPlayer.getHandle()).
 */
public class PlayerReflection {

	private static Object getHandle(Player player) throws Exception {
		// Looked up by name, so no CraftBukkit version package is needed at compile time.
		return player.getClass().getMethod("getHandle").invoke(player);
	}

	public static int getPing(Player player) {
		try {
			// The ping field holds an Integer, unboxed here.
			return (Integer) Reflection.getFieldValue(getHandle(player), "ping");
		} catch (Exception ex) {
			throw new IllegalStateException("Cannot read the ping of " + player.getName(), ex);
		}
	}

	/** The player's netty channel: handle, player connection, network manager, channel. */
	public static Object getChannel(Player player) {
		try {
			// Each step needs the object found by the one before it.
			Object connection = Reflection.getFieldValue(getHandle(player), "playerConnection");
			Object networkManager = Reflection.getFieldValue(connection, "networkManager");
			return Reflection.getFieldValue(networkManager, "channel");
		} catch (Exception ex) {
			throw new IllegalStateException("Cannot find the channel of " + player.getName(), ex);
		}
	}
}
