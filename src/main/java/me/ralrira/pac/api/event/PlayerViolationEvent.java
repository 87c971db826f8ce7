/*
 * Cancellable player event describing a detected violation: the hack type, a violation level and
 * name-value attributes giving detail. Listeners may cancel it, and the getters hand back the
 * values exactly as the constructor received them.
 */
package me.ralrira.pac.api.event;

import me.ralrira.pac.api.utils.Attribute;
import me.ralrira.pac.module.HackType;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

@SuppressWarnings("all")
public class PlayerViolationEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlerList = new HandlerList();
	
	private boolean cancelled;
	
	private HackType hackType;
	
	/**
	 * Held as given; the constructor does no range check, so any int, including zero or a negative
	 * value, passes through.
	 */
	private int vl;
	
	private Attribute[] attributes;
	
	public PlayerViolationEvent(Player player, HackType hackType, int vl, Attribute[] attributes) {
		super(player);
		this.hackType = hackType;
		this.vl = vl;
		this.attributes = attributes;
	}
	
	public HackType getHackType() {
		return this.hackType;
	}
	
	public int getVL() {
		return this.vl;
	}
	
	public Attribute[] getAttributes() {
		return this.attributes;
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
