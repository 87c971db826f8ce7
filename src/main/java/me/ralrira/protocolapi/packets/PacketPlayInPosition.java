package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

/**
 * This class represents the PacketPlayInPosition packet in the Minecraft
 * Protocol.
 * <p>
 * This packet holds 4 fields regarding data which are all non-static:
 * double x double y double z boolean onGround
 * 
 */
public class PacketPlayInPosition extends Packet {

	private double x;
	private double y;
	private double z;
	private boolean onGround;

	public PacketPlayInPosition(Object handle) {
		super(handle);
		try {
			x = (double) Reflection.readFieldValue(handle, FieldNames.POS_X.getFieldName());
			y = (double) Reflection.readFieldValue(handle, FieldNames.POS_Y.getFieldName());
			z = (double) Reflection.readFieldValue(handle, FieldNames.POS_Z.getFieldName());
			onGround = (boolean) Reflection.readFieldValue(handle, FieldNames.POS_ONGROUND.getFieldName());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public boolean isOnGround() {
		return onGround;
	}
}
