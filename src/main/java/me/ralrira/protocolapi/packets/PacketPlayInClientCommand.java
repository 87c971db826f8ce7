/*
 * Reads an enum value from the raw packet by reflection and keeps only its ordinal as the command.
 * On failure the trace is printed and command stays 0.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.Reflection;

public class PacketPlayInClientCommand extends Packet {

	private int command;

	public PacketPlayInClientCommand(Object handle) {
		super(handle);
		try {
			command = ((Enum) Reflection.getFieldValue(handle, "")).ordinal();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getCommand() {
		return command;
	}
}
