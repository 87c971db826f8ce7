/*
 * Cancellable player event for an outgoing packet. The packet is exposed through the Packet
 * wrapper, so listeners can read its class name and read or set its fields by reflection.
 */
package me.ralrira.pac.api.event;

import me.ralrira.pac.api.utils.Packet;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

@SuppressWarnings("all")
public class PlayerPacketSentEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlerList = new HandlerList();
	
	/**
	 * Starts false; listeners flip it through setCancelled.
	 */
	private boolean cancelled;
	
	private Packet packet;
	
	public PlayerPacketSentEvent(Player player, Packet packet) {
		super(player);
		this.packet = packet;
	}

	public Packet getPacket() {
		return this.packet;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	
	public HandlerList getHandlers() {
		return handlerList;
	}
	
	public static HandlerList getHandlerList() {
		return handlerList;
	}
	
}
