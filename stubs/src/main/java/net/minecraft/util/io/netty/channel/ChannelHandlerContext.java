// Stand-in for the netty that Minecraft 1.7 servers relocate (stubs/, not part of the plug-in): passes a message on to the next handler.
package net.minecraft.util.io.netty.channel;

public interface ChannelHandlerContext {
	void write(Object msg, ChannelPromise promise);

	void fireChannelRead(Object msg);
}
