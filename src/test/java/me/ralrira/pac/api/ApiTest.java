/*
 * Exercises the public API against a running plug-in. It covers PACAPI's record of calling
 * plugins, the per-player view (ground state, ping), the server view (plugin list, TPS, version
 * strings), and adding and removing a Check whose violations alert the staff.
 */
package me.ralrira.pac.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.ralrira.pac.Main;
import me.ralrira.pac.TestServer;
import me.ralrira.pac.api.utils.Attribute;
import me.ralrira.pac.configuration.ConfigMem;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApiTest {
	private TestServer test;
	private CraftPlayer alice;

	@Before
	public void start() throws Exception {
		test = new TestServer(null);
		// Set after enable, since load on enable overwrites it; it then stays false for the whole
		// test.
		ConfigMem.antiBotEnabled = false;
		alice = test.join("alice", "127.0.0.1");
	}

	@After
	public void stop() {
		test.stop();
	}

	@Test
	public void anotherPluginReadsPlayerAndServer() throws Exception {
		Plugin other = () -> "Other";
		// Three constructions add two entries: Other appears once and Main once, and the second
		// Other moves Other to the end instead of adding it again.
		int before = Main.plugins.size();
		PACAPI api = new PACAPI(other);
		new PACAPI(Main.getInstance());
		new PACAPI(other);
		assertEquals("recorded once", before + 2, Main.plugins.size());
		assertEquals("a repeat moves it to the end", other, Main.plugins.get(Main.plugins.size() - 1));

		// Stone under 0,64,0 makes the next move land on ground.
		test.server.command("block 0 63 0 STONE");
		test.server.command("move alice 0 64 0 0 0 true");
		PlayerPAC player = api.getPlayer(alice);
		assertTrue(player.isOnGround());
		// 40 is the ping given as the last argument of TestServer.join.
		assertEquals(40, player.getPing());
		test.server.command("move alice 3 70 4 0 0 false");
		// At 3,70,4 no solid block lies under the footprint.
		assertFalse(player.isOnGround());

		ServerPAC server = api.getServer();
		assertEquals(Main.plugins, server.getPlugins());
		// 20.0 is reported before any ticks have been timed.
		assertEquals(20.0, server.getTPS(), 0);
		assertEquals("1.8.8", server.getMinecraftVersion());
		assertEquals(test.server.getVersion(), server.getVersion());
		assertEquals("CraftBukkit", server.getSpigotName());
	}

	@Test
	public void checksAreAddedRemovedAndAlertTheStaff() throws Exception {
		test.join("bob", "127.0.0.2");
		// Only bob holds pac.notify, so only he should get the alert.
		test.server.command("perm bob pac.notify");
		final int[] moves = new int[1];
		Check check = new Check("Reach") {
			@EventHandler
			public void onMove(PlayerMoveEvent event) {
				moves[0]++;
				// Reports level 2, which appears as VL 2 in the alert checked below.
				sendNotification(event.getPlayer(), "too far", 2, new Attribute[] { Attribute.get("distance", 4.5) });
			}
		};
		PACAPI api = new PACAPI(Main.getInstance());
		// addCheck registers the check's handler, so the next move reaches it.
		api.addCheck(check);
		assertTrue(api.getCheckList().contains(check));
		test.output();
		test.server.command("move alice 1 64 0 0 0 true");
		assertEquals(1, moves[0]);
		String output = test.output();
		assertTrue(output.contains("bob <- message: [PAC] alice failed Reach (too far), VL 2, distance: 4.5"));
		assertTrue(output.contains("[INFO] [PAC] alice failed Reach"));
		// alice lacks pac.notify, so she gets no alert about herself.
		assertFalse(output.contains("alice <- message"));

		// The first removal returns true, a repeat returns false.
		assertTrue(api.removeCheck(check));
		assertFalse(api.removeCheck(check));
		test.server.command("move alice 2 64 0 0 0 true");
		// Still 1: the removed check no longer receives moves.
		assertEquals(1, moves[0]);
	}
}
