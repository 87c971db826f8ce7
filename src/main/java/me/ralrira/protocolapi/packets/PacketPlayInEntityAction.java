/*
 * Reads an entity id and an action from the raw packet by reflection. The action's field name is
 * built once in the static initializer. The action is stored as an enum's ordinal or cast from a
 * boxed integer, depending on its type and on PacketPlayInPositionLook's counters.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.Reflection;

public class PacketPlayInEntityAction extends Packet {

	private int entityId;
	private int actionId;

	private final static String actionFieldName;

	static {
		// Decodes the field name by XOR with a repeating 7-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 8;
				break;
			case 2:
				key = 34;
				break;
			case 3:
				key = 121;
				break;
			case 4:
				key = 40;
				break;
			case 5:
				key = 59;
				break;
			default:
				key = 78;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// intern returns the pooled canonical String, so the built name is shared with any equal
		// string literal.
		actionFieldName = new String(chars).intern();
	}

	public PacketPlayInEntityAction(Object handle) {
		super(handle);
		int counterE = PacketPlayInPositionLook.counterE;
		int counterJ = PacketPlayInPositionLook.counterJ;
		try {
			entityId = (int) Reflection.getFieldValue(handle, "");
			Object action = Reflection.getFieldValue(handle, actionFieldName);
			// entityId is already set at this point. counterJ nonzero with counterE zero leaves
			// actionId 0, and both counters zero with an enum stores its ordinal. Every other case
			// casts to int, which throws ClassCastException for an enum, and the catch then prints
			// it.
			if (counterJ != 0) {
				if (counterE == 0)
					return;
			} else if (counterE == 0) {
				if (action instanceof Enum) {
					Enum<?> anEnum = (Enum<?>) action;
					actionId = anEnum.ordinal();
					return;
				}
			}
			actionId = (int) action;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getEntityId() {
		return entityId;
	}

	public int getActionId() {
		return actionId;
	}
}
