/*
 * Extracts a text value from the raw packet once, in the constructor, and getText returns that
 * cached string.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.Reflection;

public class PacketPlayInTabComplete extends Packet {

    private String text = "";

    public PacketPlayInTabComplete(Object nmsPacket) {
        super(nmsPacket);
        try {
            Object o = Reflection.getFieldValue(nmsPacket, "");
            if (o instanceof String) {
                text = (String) o;
            } else if (o instanceof Integer) {
                text = Reflection.getFieldValue(nmsPacket, "").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        return text;
    }
}
