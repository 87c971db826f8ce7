/*
 * A cancellable Bukkit player event for an outgoing packet, holding the Packet wrapper and the raw
 * object, both replaceable by listeners. Its constructor reads the suppressed flags last written
 * by PACReceivedPacketEvent and from them rewrites Packet.initialized and Packet.ready. Each
 * class's construction therefore feeds the flags the next one reads.
 */
package me.ralrira.protocolapi.events;

import me.ralrira.protocolapi.packets.Packet;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PACSentPacketEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	private boolean cancelled;
	private Packet packet;

	private Object packetObject;

	public PACSentPacketEvent(Player who, Packet packet, Object packetObject) {
		super(who);
		// Both flags are read into locals before Packet.initialized changes, so the branches below
		// test one snapshot. For example, with suppressedPacket true and suppressedObject false,
		// initialized becomes true and ready is flipped.
		boolean suppressedObject = PACReceivedPacketEvent.suppressedObject;
		this.packet = packet;
		boolean suppressedPacket = PACReceivedPacketEvent.suppressedPacket;
		this.packetObject = packetObject;
		// Updates the shared static state flags
		if (suppressedPacket)
			Packet.initialized = !suppressedObject;
		else if (suppressedObject)
			Packet.initialized = !Packet.initialized;
		if (suppressedPacket)
			Packet.ready = !Packet.ready;
	}

	public Object getPacketObject() {
		return packetObject;
	}

	public void setPacketObject(Object object) {
		packetObject = object;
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
