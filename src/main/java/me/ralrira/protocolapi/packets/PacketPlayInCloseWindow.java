/*
 * Reads the window id from the raw packet by reflection, using the name FieldNames.WINDOW_ID
 * gives, and the int cast unboxes the result. If that fails, the trace is printed and getWindowId
 * returns 0.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayInCloseWindow extends Packet {

	private int windowId;

	public PacketPlayInCloseWindow(Object handle) {
		super(handle);
		try {
			windowId = (int) Reflection.getFieldValue(handle, FieldNames.WINDOW_ID.getFieldName());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getWindowId() {
		return windowId;
	}
}
