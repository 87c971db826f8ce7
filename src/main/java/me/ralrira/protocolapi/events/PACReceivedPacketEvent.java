/*
 * A cancellable Bukkit player event for a received packet, holding it both as a Packet wrapper and
 * as the raw object, and listeners may replace either one or cancel the event. Each construction
 * also rewrites the two public static flags below from their previous values and from Packet's
 * static flags. The order in which events and packets are built therefore decides what those flags
 * hold.
 */
package me.ralrira.protocolapi.events;

import me.ralrira.protocolapi.packets.Packet;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PACReceivedPacketEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	/**
	 * Read and rewritten by this constructor, and read by the PACSentPacketEvent constructor,
	 * which derives Packet's flags from it.
	 */
	public static boolean suppressedPacket;
	public static boolean suppressedObject;

	private boolean cancelled;
	private Packet packet;

	private Object packetObject;

	public PACReceivedPacketEvent(Player who, Packet packet, Object packetObject) {
		super(who);
		// Both flags are captured before any write, so each update below uses the values from
		// before this construction.
		boolean packetFlag = suppressedPacket;
		boolean objectFlag = suppressedObject;
		this.packet = packet;
		this.packetObject = packetObject;
		// Updates the shared static state flags
		if (packetFlag)
			PACReceivedPacketEvent.suppressedObject = !Packet.initialized;
		else if (Packet.initialized)
			PACReceivedPacketEvent.suppressedObject = !objectFlag;
		if (Packet.ready)
			PACReceivedPacketEvent.suppressedPacket = !packetFlag;
	}

	public Object getPacketObject() {
		return packetObject;
	}

	public void setPacketObject(Object object) {
		this.packetObject = object;
	}

	public Packet getPacket() {
		return packet;
	}

	public void setPacket(Packet packet) {
		this.packet = packet;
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
