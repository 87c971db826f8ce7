// Stand-in for the Minecraft server's PacketPlayOutPosition (stubs/, not part of the plug-in): sent to the client on a teleport.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPosition {
	private double a;
	private double b;
	private double c;
	private float d;
	private float e;

	public PacketPlayOutPosition(double x, double y, double z, float yaw, float pitch) {
		this.a = x;
		this.b = y;
		this.c = z;
		this.d = yaw;
		this.e = pitch;
	}

	@Override
	public String toString() {
		return "PacketPlayOutPosition{x=" + a + ", y=" + b + ", z=" + c + ", yaw=" + d + ", pitch=" + e + "}";
	}
}
