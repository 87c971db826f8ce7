/*
 * A plain record of one move's position, view angles and world, kept in public fields.
 */
package me.ralrira.pac.misc;

import org.bukkit.World;

/**
 * One entry of a player's move history.
 */
public class MoveTick {
	public double x;
	public double y;
	public double z;
	public float yaw;
	public float pitch;
	public World world;

	public MoveTick(double x, double y, double z, float yaw, float pitch, World world) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.world = world;
	}
}
