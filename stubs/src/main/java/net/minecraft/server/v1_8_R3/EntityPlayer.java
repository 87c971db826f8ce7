// Stand-in for the Minecraft server's EntityPlayer (stubs/, not part of the plug-in): a player's ping and connection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {
	public int ping;
	public PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayer player, int ping) {
		this.ping = ping;
		this.playerConnection = new PlayerConnection(player);
	}
}
