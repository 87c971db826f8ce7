/*
 * Cancellable player event for an incoming packet; listeners can set the cancelled flag, and
 * whoever fires the event can read it back.
 */
package me.ralrira.pac.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

@SuppressWarnings("all")
public class PlayerPacketReceivedEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlerList = new HandlerList();
	
	/**
	 * Starts false; only setCancelled changes it.
	 */
	private boolean cancelled;
	
	public PlayerPacketReceivedEvent(Player player, Object packet) {
		super(player);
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
