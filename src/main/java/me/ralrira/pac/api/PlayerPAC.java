/*
 * Wraps a Bukkit player for API callers. Ground state and ping are read live through helper
 * classes, while packet rate and clicks per second come from the module's per-player record.
 */
package me.ralrira.pac.api;

import me.ralrira.pac.misc.MovementUtil;
import me.ralrira.pac.misc.PlayerReflection;
import me.ralrira.pac.module.PlayerList;

import org.bukkit.entity.Player;

@SuppressWarnings("all")
public class PlayerPAC {

	private me.ralrira.pac.module.PlayerPAC playerData;
	
	private Player player;
	
	public PlayerPAC(Player player) {
		this.player = player;
		// The record is fetched once here, and the later getters read fields of that same record.
		this.playerData = PlayerList.getPlayerPAC(player);
	}
	
	public Player getBukkitPlayer() {
		return this.player;
	}
	
	
	public boolean isOnGround() {
		return MovementUtil.isOnGround(player);
	}
	
	//returns the player's movement packet rate
	public int getMovementPacketRate() {
		return playerData.movementPacketRate;
	}
	
	//returns the player's ping
	public int getPing() {
		return PlayerReflection.getPing(player);
	}
	
	//returns the player's clicks per second
	public int getCPS() {
		return playerData.clicksPerSecond;
	}
	
}
