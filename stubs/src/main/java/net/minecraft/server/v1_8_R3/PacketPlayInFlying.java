// Stand-in for the Minecraft server's movement packets (stubs/, not part of the plug-in), with the 1.8 server's field names.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInFlying {
	protected double x;
	protected double y;
	protected double z;
	protected float yaw;
	protected float pitch;
	protected boolean f;
	protected boolean hasPos;
	protected boolean hasLook;

	public PacketPlayInFlying(boolean onGround) {
		this.f = onGround;
	}

	/**
	 * Minecraft's packets keep Object's toString; this stub lists the set fields, which the
	 * console lines and tests match on.
	 */
	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + (hasPos ? "x=" + x + ", y=" + y + ", z=" + z + ", " : "") + (hasLook ? "yaw=" + yaw + ", pitch=" + pitch + ", " : "") + "onGround=" + f + "}";
	}

	public static class PacketPlayInPosition extends PacketPlayInFlying {
		public PacketPlayInPosition(double x, double y, double z, boolean onGround) {
			super(onGround);
			this.x = x;
			this.y = y;
			this.z = z;
			this.hasPos = true;
		}
	}

	public static class PacketPlayInLook extends PacketPlayInFlying {
		public PacketPlayInLook(float yaw, float pitch, boolean onGround) {
			super(onGround);
			this.yaw = yaw;
			this.pitch = pitch;
			this.hasLook = true;
		}
	}

	public static class PacketPlayInPositionLook extends PacketPlayInFlying {
		public PacketPlayInPositionLook(double x, double y, double z, float yaw, float pitch, boolean onGround) {
			super(onGround);
			this.x = x;
			this.y = y;
			this.z = z;
			this.yaw = yaw;
			this.pitch = pitch;
			this.hasPos = true;
			this.hasLook = true;
		}
	}
}
