/*
 * Reads an integer mode from the raw packet by reflection, unless the server version string begins
 * with a prefix built in the static initializer. With counterJ zero, mode is first set to -1, and
 * if counterE is also nonzero the constructor returns there.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayInSettings extends Packet {

	private int mode;

	private static final String prefix;

	static {
		// Decodes the prefix by XOR with a repeating 7-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 105;
				break;
			case 1:
				key = 2;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 3;
				break;
			case 4:
				key = 48;
				break;
			case 5:
				key = 42;
				break;
			default:
				key = 125;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		prefix = new String(chars).intern();
	}

	public PacketPlayInSettings(Object handle) {
		super(handle);
		if (PacketPlayInPositionLook.counterJ == 0) {
			mode = -1;
			if (PacketPlayInPositionLook.counterE != 0)
				return;
		}
		try {
			// When the version matches the prefix, mode keeps its earlier value: -1 if counterJ is
			// zero, otherwise 0.
			if (FieldNames.getVersion().startsWith(prefix))
				return;
			mode = (int) Reflection.getFieldValue(handle, "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getMode() {
		return mode;
	}
}
