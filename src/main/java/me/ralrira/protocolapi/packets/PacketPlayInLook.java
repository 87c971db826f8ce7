/*
 * Reads yaw, pitch and on-ground from the raw packet with Reflection.readFieldValue rather than
 * the getFieldValue used by the chat and flying wrappers. The three reads run in order inside one
 * try, so a failure stops the later ones and leaves them at 0 or false.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayInLook extends Packet {

	private float yaw;
	private float pitch;
	private boolean onGround;

	public PacketPlayInLook(Object handle) {
		super(handle);
		try {
			yaw = (float) Reflection.readFieldValue(handle, FieldNames.POS_YAW.getFieldName());
			pitch = (float) Reflection.readFieldValue(handle, FieldNames.POS_PITCH.getFieldName());
			onGround = (boolean) Reflection.readFieldValue(handle, FieldNames.POS_ONGROUND.getFieldName());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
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
