// Stand-in for the netty that Minecraft 1.7 servers relocate (stubs/, not part of the plug-in): a handler of a pipeline.
package net.minecraft.util.io.netty.channel;

public interface ChannelHandler {
}
