/*
 * Drives packets through a joined player's netty pipeline to check the interception layer: the PAC
 * object events see raw packets and can cancel them, the player packet events follow, a field
 * edited on a sent packet reaches the client, and the handler named PAC leaves the pipeline when
 * plug-ins are disabled. start() joins alice and registers one listener that records each event in
 * events and cancels according to the shared cancel flag. A 1.7 handler is driven by hand through
 * a minimal context, and TransformObject's conversion of a watched entry is checked.
 */
package me.ralrira.protocolapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.netty.channel.ChannelPipeline;

import java.util.ArrayList;
import java.util.List;

import me.ralrira.pac.TestServer;
import me.ralrira.pac.api.event.PlayerPacketReceivedEvent;
import me.ralrira.pac.api.event.PlayerPacketSentEvent;
import me.ralrira.pac.compatibility.TransformObject;
import me.ralrira.protocolapi.events.PACReceivedPacketObjectEvent;
import me.ralrira.protocolapi.events.PACSentPacketObjectEvent;
import net.minecraft.server.v1_8_R3.DataWatcher;
import net.minecraft.server.v1_8_R3.PacketPlayOutPosition;
import net.minecraft.util.io.netty.channel.ChannelHandlerContext;
import net.minecraft.util.io.netty.channel.ChannelPromise;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PacketInterceptionTest {
	private TestServer test;
	private CraftPlayer alice;
	private final List<String> events = new ArrayList<String>();
	/**
	 * Read by the object-event handlers on each packet; tests flip it mid-test to switch from
	 * passing packets to dropping them.
	 */
	private boolean cancel;

	@Before
	public void start() throws Exception {
		test = new TestServer(null);
		alice = test.join("alice", "127.0.0.1");
		test.listen(new Listener() {
			@EventHandler
			public void onReceived(PACReceivedPacketObjectEvent event) {
				events.add("received " + event.getPacketObject().getClass().getSimpleName());
				event.setCancelled(cancel);
			}

			@EventHandler
			public void onSent(PACSentPacketObjectEvent event) {
				events.add("sent " + event.getPacketObject().getClass().getSimpleName());
				event.setCancelled(cancel);
			}

			@EventHandler
			public void onPlayerReceived(PlayerPacketReceivedEvent event) {
				events.add("player received");
			}

			@EventHandler
			public void onPlayerSent(PlayerPacketSentEvent event) throws Exception {
				events.add("player sent " + event.getPacket().getName());
				// Sets field a of every sent packet to 9.0; for PacketPlayOutPosition a is x, so a
				// tp to x=5 reaches the client as x=9.0.
				event.getPacket().setFieldValue("a", 9.0);
			}
		});
		// Drains the output gathered while joining so each test reads only its own lines.
		test.output();
	}

	@After
	public void stop() {
		// shortCircuit is static, so it is put back before the next test.
		Reflection.shortCircuit = false;
		test.stop();
	}

	@Test
	public void packetsPassThroughThePipelineAndCancelledOnesAreDropped() throws Exception {
		// move writes a PacketPlayInPositionLook inbound; packet_handler prints "server <- alice
		// packet" only if the PAC handler passed the packet on.
		test.server.command("move alice 1 64 1 0 0 true");
		assertTrue(test.output().contains("server <- alice packet: PacketPlayInPositionLook{x=1.0"));
		test.server.command("tp alice 5 64 5");
		assertTrue("an edited field reaches the client", test.output().contains("alice <- packet: PacketPlayOutPosition{x=9.0, y=64.0, z=5.0"));
		// Order matters: each object event comes before its player event, and the inbound pair
		// before the outbound pair.
		assertEquals("[received PacketPlayInPositionLook, player received, sent PacketPlayOutPosition, player sent PacketPlayOutPosition]", events.toString());

		cancel = true;
		test.server.command("move alice 2 64 2 0 0 true");
		// After the tp the server holds x=5; the cancelled move to x=2 never reaches
		// PlayerConnection, so x stays 5.0.
		assertEquals("the server never got the move", 5.0, alice.getLocation().getX(), 0);
		test.server.command("tp alice 7 64 7");
		String output = test.output();
		// Both directions are dropped: nothing reaches packet_handler and nothing leaves the
		// channel for the client.
		assertFalse(output.contains("server <-"));
		assertFalse(output.contains("alice <- packet"));
	}

	@Test
	public void withTheShortCircuitFlagOnlyCancelledPacketsAreDropped() throws Exception {
		Reflection.shortCircuit = true;
		test.server.command("move alice 1 64 1 0 0 true");
		assertTrue(test.output().contains("server <- alice packet"));
		cancel = true;
		// cancel is set only after the first move, so only this second move is dropped.
		test.server.command("move alice 2 64 2 0 0 true");
		assertFalse(test.output().contains("server <- alice packet"));
	}

	@Test
	public void theHandlerIsTakenOutOnDisable() {
		// The handler is found by the name "PAC" in the EmbeddedChannel that NetworkManager builds
		// for alice.
		ChannelPipeline pipeline = alice.getHandle().playerConnection.networkManager.channel.pipeline();
		assertTrue(pipeline.names().contains("PAC"));
		test.server.disablePlugins();
		assertFalse(pipeline.names().contains("PAC"));
	}

	@Test
	public void transformObjectReadsAWatchedEntry() {
		// WatchableObject keeps type, id and value in private fields a, b and c; convert must map
		// them to getType, getDataValueId and getValue, and gives null for any other object.
		me.ralrira.pac.compatibility.DataWatcher.WatchableObject entry = TransformObject.convert(new DataWatcher.WatchableObject(4, 10, "name"));
		assertEquals(4, entry.getType());
		assertEquals(10, entry.getDataValueId());
		assertEquals("name", entry.getValue());
		assertNull(TransformObject.convert(new Object()));
	}

	@Test
	public void theHandlerForOneSevenPassesAndDropsLikeOneEight() throws Exception {
		final List<Object> passed = new ArrayList<Object>();
		// Both write and fireChannelRead record the message, so passed counts exactly what the
		// handler let through.
		ChannelHandlerContext context = new ChannelHandlerContext() {
			public void write(Object msg, ChannelPromise promise) {
				passed.add(msg);
			}

			public void fireChannelRead(Object msg) {
				passed.add(msg);
			}
		};
		PacketHandlerV17 handler = new PacketHandlerV17(alice);
		PacketPlayOutPosition out = new PacketPlayOutPosition(1, 2, 3, 0, 0);
		handler.write(context, out, null);
		handler.channelRead(context, "in");
		assertEquals(2, passed.size());
		// The player-sent handler set field a to 9.0 on the very object given to write.
		assertEquals(9.0, Reflection.getFieldValue(out, "a"));

		cancel = true;
		handler.write(context, out, null);
		handler.channelRead(context, "in");
		// With cancel on, neither message is passed on, so the count stays 2.
		assertEquals(2, passed.size());
	}
}
