// Stand-in for the netty that Minecraft 1.7 servers relocate (stubs/, not part of the plug-in): what the start casts a 1.7 player's channel to.
package net.minecraft.util.io.netty.channel;

public interface Channel {
	ChannelPipeline pipeline();
}
