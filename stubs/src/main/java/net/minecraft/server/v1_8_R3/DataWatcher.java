// Stand-in for the Minecraft server's DataWatcher (stubs/, not part of the plug-in): one watched entry, with the 1.8 server's field names.
package net.minecraft.server.v1_8_R3;

public class DataWatcher {
	public static class WatchableObject {
		private final int a;
		private final int b;
		private Object c;

		public WatchableObject(int type, int dataValueId, Object value) {
			this.a = type;
			this.b = dataValueId;
			this.c = value;
		}
	}
}
