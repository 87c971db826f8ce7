// Stand-in for CraftBukkit's CraftPlayer (stubs/, not part of the plug-in): a Bukkit player over the server's EntityPlayer.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutPosition;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class CraftPlayer implements Player {
	private final String name;
	private final InetSocketAddress address;
	private final EntityPlayer handle;
	private final Set<String> permissions = new HashSet<String>();
	private Location location;

	public CraftPlayer(String name, InetSocketAddress address, int ping, Location location) {
		this.name = name;
		this.address = address;
		this.location = location.clone();
		this.handle = new EntityPlayer(this, ping);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone());
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled())
			return false;
		setLocation(event.getTo());
		handle.playerConnection.sendPacket(new PacketPlayOutPosition(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch()));
		return true;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	/**
	 * Only names passed to addPermission count in this stub, unlike Bukkit, where op status and
	 * permission defaults also grant permissions.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayerExact(name) == this;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void sendMessage(String message) {
		// Prints to standard output here, unlike Bukkit, which sends the chat line to the player's
		// client.
		System.out.println(name + " <- message: " + message);
	}
}
