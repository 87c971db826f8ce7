package me.ralrira.protocolapi.packets;

/**
 * This class represents the PacketPlayInArmAnimation packet in the Minecraft
 * Protocol.
 * <p>
 * This packet holds no fields regarding data and this class mainly exists for
 * extending purposes.
 * 
 */
public class PacketPlayInArmAnimation extends Packet {

	public PacketPlayInArmAnimation(Object handle) {
		super(handle);
	}
}
