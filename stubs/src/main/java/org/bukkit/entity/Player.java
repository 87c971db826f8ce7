// Stand-in for Bukkit's Player (stubs/, not part of the plug-in); CraftPlayer implements it.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean hasPermission(String permission);

	boolean isOnline();

	InetSocketAddress getAddress();
}
