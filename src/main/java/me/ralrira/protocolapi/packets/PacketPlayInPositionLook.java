/*
 * Reads position, rotation and on-ground values from the raw packet by reflection, in order inside
 * one try, so a failing read leaves that field and all later ones at their defaults. The class
 * also holds counterE and counterJ, the static integers that Packet, PacketPlayInCustomPayload,
 * PacketPlayInEntityAction and PacketPlayInSettings read to pick their branches. Nothing in this
 * class changes them.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayInPositionLook extends Packet {

	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	private boolean onGround;
	public static int counterE = 0;
	public static int counterJ = 0;

	public PacketPlayInPositionLook(Object handle) {
		super(handle);
		try {
			x = (double) Reflection.readFieldValue(handle, FieldNames.POS_X.getFieldName());
			y = (double) Reflection.readFieldValue(handle, FieldNames.POS_Y.getFieldName());
			z = (double) Reflection.readFieldValue(handle, FieldNames.POS_Z.getFieldName());
			yaw = (float) Reflection.readFieldValue(handle, FieldNames.POS_YAW.getFieldName());
			pitch = (float) Reflection.readFieldValue(handle, FieldNames.POS_PITCH.getFieldName());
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

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public boolean isOnGround() {
		return onGround;
	}
}
