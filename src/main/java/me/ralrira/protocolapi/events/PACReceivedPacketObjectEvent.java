/*
 * A cancellable Bukkit player event carrying only the raw received packet object, without a Packet
 * wrapper, and listeners can cancel it or replace the object. All instances share one static
 * HandlerList, returned by both getHandlers and getHandlerList, as Bukkit requires of each event
 * class.
 */
package me.ralrira.protocolapi.events;

import me.ralrira.protocolapi.packets.Packet;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PACReceivedPacketObjectEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	private boolean cancelled;

	private Object packetObject;

	public PACReceivedPacketObjectEvent(Player who, Object packetObject) {
		super(who);
		this.packetObject = packetObject;
	}

	public Object getPacketObject() {
		return packetObject;
	}

	public void setPacketObject(Packet packet) {
		this.packetObject = packet;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
