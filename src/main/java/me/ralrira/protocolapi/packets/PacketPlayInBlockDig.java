/*
 * Packet subtype that extracts no fields and only passes the raw handle up to Packet.
 */
package me.ralrira.protocolapi.packets;

public class PacketPlayInBlockDig extends Packet {

	public PacketPlayInBlockDig(Object handle) {
		super(handle);
	}
}
