/*
 * Extracts the payload channel from the raw packet by reflection. The value is either a String
 * field taken as is, or the results of two reflective reads on that field's object joined with a
 * colon.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayInCustomPayload extends Packet {

	private String channel;

	public PacketPlayInCustomPayload(Object handle) {
		super(handle);
		int counterE = PacketPlayInPositionLook.counterE;
		int counterJ = PacketPlayInPositionLook.counterJ;
		try {
			Object channelObject = Reflection.getFieldValue(handle, FieldNames.PAYLOAD_CHANNEL.getFieldName());
			// With counterJ nonzero and counterE zero, the constructor returns early and channel
			// stays null. With both counters zero, a String field is used directly, and every
			// other case reaches the joined form.
			if (counterJ != 0) {
				if (counterE == 0)
					return;
			} else if (counterE == 0) {
				if (channelObject instanceof String) {
					channel = (String) Reflection.getFieldValue(handle, FieldNames.PAYLOAD_CHANNEL.getFieldName());
					return;
				}
			}
			channel = Reflection.getFieldValue(channelObject, "") + ":" + Reflection.getFieldValue(channelObject, "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String getChannel() {
		return channel;
	}
}
