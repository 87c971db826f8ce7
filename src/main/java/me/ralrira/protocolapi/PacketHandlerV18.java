/*
 * Netty duplex handler tied to one player that filters traffic through PacketManager, built on the
 * io.netty classes rather than the net.minecraft.util.io.netty copy.
 */
package me.ralrira.protocolapi;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import org.bukkit.entity.Player;

public class PacketHandlerV18 extends ChannelDuplexHandler {
	private Player player;

	public PacketHandlerV18(Player player) {
		this.player = player;
	}

	@Override
	public void write(ChannelHandlerContext context, Object object, ChannelPromise promise) throws Exception {
		// Each message continues only when PacketManager returns true.
		if (PacketManager.handleOutgoing(player, object)) {
			super.write(context, object, promise);
		}
	}

	@Override
	public void channelRead(ChannelHandlerContext context, Object object) throws Exception {
		if (PacketManager.handleIncoming(player, object)) {
			super.channelRead(context, object);
		}
	}
}
