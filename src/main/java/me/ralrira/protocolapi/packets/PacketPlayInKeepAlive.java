package me.ralrira.protocolapi.packets;

/**
 * This class represents the PacketPlayInKeepAlive packet in the Minecraft
 * Protocol. This packet has no data, and mainly exists for extending purposes.
 * <p>
 * This packet holds no fields regarding data and this class mainly exists for
 * extending purposes.
 *
 */
public class PacketPlayInKeepAlive extends Packet {

	public PacketPlayInKeepAlive(Object handle) {
		super(handle);
	}
}
