package me.ralrira.pac.misc;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * The latest move of a player: its height, both ends at y 0, the horizontal distance, and the
 * blocks at the feet, below, above and at head height.
 */
public class MovementData {
	public double y;
	public Location to;
	public Location from;
	public double distance;
	public Material blockType;
	public Material belowType;
	public Material aboveType;
	public Material headType;
}
