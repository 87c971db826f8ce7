// Stand-in for Bukkit's Location (stubs/, not part of the plug-in): a point and a look in a world.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's Location, no equals or hashCode here: Locations compare by identity.
 */
public class Location implements Cloneable {
	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public double distance(Location other) {
		if (other.world != world)
			throw new IllegalArgumentException("Cannot measure distance between worlds");
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	/**
	 * Bukkit's form is Location{world=...,x=...}; this prints bare numbers.
	 */
	@Override
	public String toString() {
		return x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
	}
}
