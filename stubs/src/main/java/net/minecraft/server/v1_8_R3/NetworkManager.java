// Stand-in for the Minecraft server's NetworkManager (stubs/, not part of the plug-in): the player's netty channel, whose pipeline ends in packet_handler, where the server takes in packets.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager extends ChannelDuplexHandler {
	public final EmbeddedChannel channel = new EmbeddedChannel();
	private final PlayerConnection packetListener;

	public NetworkManager(PlayerConnection packetListener) {
		this.packetListener = packetListener;
		channel.pipeline().addLast("packet_handler", this);
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		System.out.println("server <- " + packetListener.player.getName() + " packet: " + msg);
		if (msg instanceof PacketPlayInFlying)
			packetListener.a((PacketPlayInFlying) msg);
	}
}
