// Stand-in for the netty that Minecraft 1.7 servers relocate (stubs/, not part of the plug-in).
package net.minecraft.util.io.netty.channel;

public interface ChannelPromise {
}
