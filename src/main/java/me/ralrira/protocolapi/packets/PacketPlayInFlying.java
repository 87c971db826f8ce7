/*
 * Reads only the on-ground flag from the raw packet by reflection, using the POS_ONGROUND field
 * name. A failed read or cast prints the trace and leaves isOnGround false.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayInFlying extends Packet {

	private boolean onGround;

	public PacketPlayInFlying(Object handle) {
		super(handle);
		try {
			onGround = (boolean) Reflection.getFieldValue(handle, FieldNames.POS_ONGROUND.getFieldName());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isOnGround() {
		return onGround;
	}
}
