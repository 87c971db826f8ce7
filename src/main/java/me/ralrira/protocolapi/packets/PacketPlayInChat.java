/*
 * Reads the chat text from the raw packet by reflection, using the field name FieldNames supplies.
 * If the read or cast fails, the stack trace is printed and getChatMessage returns null.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayInChat extends Packet {

	private String chatMessage;

	public PacketPlayInChat(Object handle) {
		super(handle);
		try {
			chatMessage = (String) Reflection.getFieldValue(handle, FieldNames.CHAT_MESSAGE.getFieldName());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String getChatMessage() {
		return chatMessage;
	}
}
