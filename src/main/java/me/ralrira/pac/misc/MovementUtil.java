package me.ralrira.pac.misc;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class MovementUtil {

	public static boolean isOnGround(Player player) {
		return isOnGround(player.getLocation());
	}

	/**
	 * True when a solid block lies half a block below any corner of the 0.6 wide footprint.
	 */
	public static boolean isOnGround(Location location) {
		double[] corners = { -0.3, 0.3 };
		for (double x : corners) {
			for (double z : corners) {
				Location below = new Location(location.getWorld(), location.getX() + x, location.getY() - 0.5, location.getZ() + z);
				if (below.getBlock().getType().isSolid())
					return true;
			}
		}
		return false;
	}
}
