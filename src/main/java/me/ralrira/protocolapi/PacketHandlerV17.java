/*
 * Netty duplex handler tied to one player that lets PacketManager filter that player's packets in
 * both directions. A message moves on down the pipeline only when the matching PacketManager check
 * returns true; otherwise it goes no further.
 */
package me.ralrira.protocolapi;

import net.minecraft.util.io.netty.channel.ChannelDuplexHandler;
import net.minecraft.util.io.netty.channel.ChannelHandlerContext;
import net.minecraft.util.io.netty.channel.ChannelPromise;

import org.bukkit.entity.Player;

public class PacketHandlerV17 extends ChannelDuplexHandler {
	private Player player;

	public PacketHandlerV17(Player player) {
		this.player = player;
	}

	/**
	 * Outgoing messages pass through here, and handleOutgoing decides whether they continue toward
	 * the client.
	 */
	@Override
	public void write(ChannelHandlerContext context, Object object, ChannelPromise promise) throws Exception {
		if (PacketManager.handleOutgoing(player, object)) {
			super.write(context, object, promise);
		}
	}

	/**
	 * Returning false from handleIncoming keeps the message from reaching later handlers.
	 */
	@Override
	public void channelRead(ChannelHandlerContext context, Object object) throws Exception {
		if (PacketManager.handleIncoming(player, object)) {
			super.channelRead(context, object);
		}
	}
}
