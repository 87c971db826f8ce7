// Stand-in for the Minecraft server's PlayerConnection (stubs/, not part of the plug-in): sends packets to the client and moves the player as its movement packets say.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.embedded.EmbeddedChannel;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerConnection {
	public final NetworkManager networkManager;
	final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
		this.networkManager = new NetworkManager(this);
	}

	/** Writes the packet into the channel; what comes out of its head is what the client gets. */
	public void sendPacket(Object packet) {
		EmbeddedChannel channel = networkManager.channel;
		channel.writeAndFlush(packet);
		for (Object sent = channel.readOutbound(); sent != null; sent = channel.readOutbound())
			System.out.println(player.getName() + " <- packet: " + sent);
	}

	/** Like CraftBukkit: moves the player, fires PlayerMoveEvent, and puts the player back when it is cancelled. */
	void a(PacketPlayInFlying packet) {
		Location from = player.getLocation();
		Location to = new Location(from.getWorld(), packet.hasPos ? packet.x : from.getX(), packet.hasPos ? packet.y : from.getY(), packet.hasPos ? packet.z : from.getZ(),
				packet.hasLook ? packet.yaw : from.getYaw(), packet.hasLook ? packet.pitch : from.getPitch());
		player.setLocation(to);
		PlayerMoveEvent event = new PlayerMoveEvent(player, from, to.clone());
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			player.setLocation(from);
			sendPacket(new PacketPlayOutPosition(from.getX(), from.getY(), from.getZ(), from.getYaw(), from.getPitch()));
		}
	}
}
