/*
 * Drives the HeadRoll and NoFall checks on a test server, with alice as the player and bob as
 * staff holding pac.notify. A listener records each PlayerViolationEvent's level and vetoes it
 * when veto is set. That lets the tests cover the put-back, the alert, the bypass permission, the
 * veto, the cancel switch and the reset of the violation level.
 */
package me.ralrira.pac.module.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.ralrira.pac.TestServer;
import me.ralrira.pac.api.event.PlayerViolationEvent;
import me.ralrira.pac.configuration.ConfigMem;
import me.ralrira.pac.module.HackType;
import me.ralrira.protocolapi.Reflection;
import me.ralrira.protocolapi.events.PACReceivedPacketEvent;
import me.ralrira.protocolapi.packets.PacketPlayInPositionLook;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.After;
import org.junit.Test;

public class ChecksTest {
	private TestServer test;
	private CraftPlayer alice;
	private final List<Integer> violations = new ArrayList<Integer>();
	private boolean veto;

	/**
	 * config is the text of config.yml, or null for the default one.
	 */
	private void start(String config) throws Exception {
		test = new TestServer(config);
		// Set after enable, because load on enable overwrites it.
		ConfigMem.antiBotEnabled = false;
		alice = test.join("alice", "127.0.0.1");
		test.join("bob", "127.0.0.2");
		test.server.command("perm bob pac.notify");
		test.listen(new Listener() {
			@EventHandler
			public void onViolation(PlayerViolationEvent event) {
				// Only HeadRoll violations are expected in these tests.
				assertEquals(HackType.HEAD_ROLL, event.getHackType());
				violations.add(event.getVL());
				// A veto makes ConfigAction return neither cancel nor notify.
				event.setCancelled(veto);
			}
		});
		// Drops the join output so each test reads only its own.
		test.output();
	}

	@After
	public void stop() {
		test.stop();
	}

	@Test
	public void headRollPutsThePlayerBackAndAlertsTheStaff() throws Exception {
		start(null);
		// With pitch 120 the check puts alice back at pitch 89.
		test.server.command("move alice 0 64 0 0 120 true");
		assertEquals(89, alice.getLocation().getPitch(), 0);
		String output = test.output();
		// The put-back reaches the client as a position packet with pitch 89.
		assertTrue(output.contains("alice <- packet: PacketPlayOutPosition{x=0.0, y=64.0, z=0.0, yaw=0.0, pitch=89.0}"));
		// The alert carries the pitch sent, 120.0, and VL 1.
		assertTrue(output.contains("bob <- message: [PAC] alice failed HeadRoll, VL 1, : 120.0"));
		assertTrue(output.contains("[INFO] [PAC] alice failed HeadRoll, VL 1"));
		assertFalse(output.contains("alice <- message"));

		// -120 is put back to -89 the same way and raises the level to 2.
		test.server.command("move alice 0 64 0 0 -120 true");
		assertEquals(-89, alice.getLocation().getPitch(), 0);
		assertTrue(test.output().contains("bob <- message: [PAC] alice failed HeadRoll, VL 2, : -120.0"));
		assertEquals("[1, 2]", violations.toString());
	}

	@Test
	public void noFallSetsOnGroundFromTheServersOwnCheck() throws Exception {
		start(null);
		test.server.command("block 0 63 0 STONE");
		// overAir claims ground at 5,64,5 with nothing under it; onStone denies ground over the
		// stone at 0,63,0.
		Object overAir = new net.minecraft.server.v1_8_R3.PacketPlayInFlying.PacketPlayInPositionLook(5, 64, 5, 0, 0, true);
		Object onStone = new net.minecraft.server.v1_8_R3.PacketPlayInFlying.PacketPlayInPositionLook(0, 64, 0, 0, 0, false);
		for (Object packet : new Object[] { overAir, onStone })
			Bukkit.getServer().getPluginManager().callEvent(new PACReceivedPacketEvent(alice, new PacketPlayInPositionLook(packet), packet));
		// NoFall rewrites field f, the on-ground flag, to match the position: false over air, true
		// over stone.
		assertEquals(false, Reflection.getFieldValue(overAir, "f"));
		assertEquals(true, Reflection.getFieldValue(onStone, "f"));
	}

	@Test
	public void aPlayerWithTheBypassPermissionIsNotChecked() throws Exception {
		start(null);
		// HackType's bypass permission is pac.bypass. followed by the lower-cased name, here
		// headroll.
		test.server.command("perm alice pac.bypass.headroll");
		test.server.command("move alice 0 64 0 0 120 true");
		// The pitch stays 120 and no violation event fires.
		assertEquals(120, alice.getLocation().getPitch(), 0);
		assertTrue(violations.isEmpty());
		assertFalse(test.output().contains("failed HeadRoll"));
	}

	@Test
	public void aCancelledViolationNeitherPutsBackNorAlerts() throws Exception {
		start(null);
		// The event still fires, so one level is recorded, but neither a put-back nor an alert
		// follows.
		veto = true;
		test.server.command("move alice 0 64 0 0 120 true");
		assertEquals(120, alice.getLocation().getPitch(), 0);
		assertEquals(1, violations.size());
		String output = test.output();
		assertFalse(output.contains("PacketPlayOutPosition"));
		assertFalse(output.contains("failed HeadRoll"));
	}

	@Test
	public void withCancelOffTheStaffIsAlertedButThePlayerStays() throws Exception {
		// HeadRoll with cancel off and notify on; AntiBot is off too.
		start("AntiBot:\n  enabled: false\nHeadRoll:\n  enabled: true\n  cancel: false\n  notify: true\n");
		test.server.command("move alice 0 64 0 0 120 true");
		// Not put back: the pitch stays 120 and no position packet is sent.
		assertEquals(120, alice.getLocation().getPitch(), 0);
		String output = test.output();
		assertFalse(output.contains("PacketPlayOutPosition"));
		assertTrue(output.contains("bob <- message: [PAC] alice failed HeadRoll, VL 1"));
	}

	@Test
	public void theViolationLevelStartsAgain200TicksAfterTheLast() throws Exception {
		start(null);
		test.server.command("move alice 0 64 0 0 120 true");
		// Gaps of 199 ticks keep counting 1, 2, 3; after a gap of 200 the level starts again at 1.
		test.server.command("wait 199");
		test.server.command("move alice 0 64 0 0 120 true");
		test.server.command("wait 199");
		test.server.command("move alice 0 64 0 0 120 true");
		test.server.command("wait 200");
		test.server.command("move alice 0 64 0 0 120 true");
		assertEquals("[1, 2, 3, 1]", violations.toString());
		assertTrue(test.output().contains("bob <- message: [PAC] alice failed HeadRoll, VL 1, : 120.0"));
	}
}
