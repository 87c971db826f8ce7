// Stand-in for the netty that Minecraft 1.7 servers relocate (stubs/, not part of the plug-in): by default passes every message on.
package net.minecraft.util.io.netty.channel;

public class ChannelDuplexHandler implements ChannelHandler {
	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
		ctx.write(msg, promise);
	}

	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		ctx.fireChannelRead(msg);
	}
}
