/*
 * Base wrapper around a raw packet object, and each packet subtype shown passes its handle up
 * through this constructor. Construction also updates the static initialized and ready flags from
 * PacketPlayInPositionLook's two counters.
 */
package me.ralrira.protocolapi.packets;

public class Packet {

	private Object handle;
	public static boolean initialized;
	public static boolean ready = false;

	public Packet(Object handle) {
		int counterE = PacketPlayInPositionLook.counterE;
		int counterJ = PacketPlayInPositionLook.counterJ;
		this.handle = handle;
		// Updates the shared static state flags
		if (counterJ != 0)
			initialized = counterE == 0;
		else if (counterE != 0)
			initialized = !initialized;
		if (counterJ != 0)
			ready = !ready;
	}

	public Object getHandle() {
		return handle;
	}
}
