/*
 * Bukkit player event carrying a command's sender, name and arguments; it is not cancellable.
 */
package me.ralrira.pac.api.event;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

@SuppressWarnings("all")
public class PhoenixCommandEvent extends PlayerEvent {

	/**
	 * Bukkit finds listeners through the static getHandlerList, and getHandlers must return this
	 * same shared instance for dispatch to reach them.
	 */
	private static final HandlerList handlerList = new HandlerList();
	
	private CommandSender sender;
	
	private String cmd;
	
	private String[] args;
	
	public PhoenixCommandEvent(Player player, CommandSender sender, String cmd, String[] args) {
		super(player);
		this.sender = sender;
		this.cmd = cmd;
		this.args = args;
	}
	
	public CommandSender getSender() {
		return this.sender;
	}
	
	public String getCmd() {
		return this.cmd;
	}
	
	public String[] getArgs() {
		return this.args;
	}
	
	public HandlerList getHandlers() {
		return handlerList;
	}
	
	public static HandlerList getHandlerList() {
		return handlerList;
	}
	
}
