/*
 * Checks the per-player tracking the plug-in keeps. It covers the move history seeded at join and
 * capped at five ticks, the data of the latest move, and the ground test. It also covers the
 * per-second packet counters with the modules' onStart call, and the TPS measurement.
 */
package me.ralrira.pac.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import me.ralrira.pac.Main;
import me.ralrira.pac.TestServer;
import me.ralrira.pac.misc.MoveTick;
import me.ralrira.pac.misc.MovementUtil;
import me.ralrira.protocolapi.events.PACReceivedPacketEvent;
import me.ralrira.protocolapi.packets.PacketPlayInArmAnimation;
import me.ralrira.protocolapi.packets.PacketPlayInFlying;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TrackingTest {
	private TestServer test;
	private CraftPlayer alice;
	private World world;

	@Before
	public void start() throws Exception {
		test = new TestServer(null);
		alice = test.join("alice", "127.0.0.1");
		world = test.server.getWorld();
	}

	@After
	public void stop() {
		test.stop();
	}

	@Test
	public void joinSeedsTheHistoryAndAMoveStoresItsData() throws Exception {
		PlayerPAC playerPAC = PlayerList.getPlayerPAC(alice);
		// getPlayerPAC returns the same object on each call.
		assertSame(playerPAC, PlayerList.getPlayerPAC(alice));
		// A join already fills five history ticks at the spawn height 64.
		assertEquals(5, playerPAC.moveHistory.size());
		assertEquals(64, ((MoveTick) playerPAC.moveHistory.get(4)).y, 0);

		// Blocks below (69), above (71) and at head height (72) of a player standing at y 70.
		world.getBlockAt(3, 69, 4).setType(Material.STONE);
		world.getBlockAt(3, 71, 4).setType(Material.DIRT);
		world.getBlockAt(3, 72, 4).setType(Material.GRASS);
		// From the spawn at x 0, z 0 to 3,70,4 the distance is sqrt(3² + 4²) = 5; the 6 blocks of
		// height are not counted.
		test.server.command("move alice 3 70 4 0 0 false");
		assertEquals("horizontal only", 5.0, playerPAC.movementData.distance, 1e-9);
		assertEquals(70, playerPAC.movementData.y, 0);
		assertEquals(Material.AIR, playerPAC.movementData.blockType);
		assertEquals(Material.STONE, playerPAC.movementData.belowType);
		assertEquals(Material.DIRT, playerPAC.movementData.aboveType);
		assertEquals(Material.GRASS, playerPAC.movementData.headType);
		// The move replaces the oldest tick, so five remain and the newest is at index 4.
		assertEquals(5, playerPAC.moveHistory.size());
		assertEquals(3, ((MoveTick) playerPAC.moveHistory.get(4)).x, 0);
	}

	@Test
	public void historyKeepsFiveTicksAndATeleportMovesNoDistance() throws Exception {
		PlayerPAC playerPAC = PlayerList.getPlayerPAC(alice);
		// Seven moves to x 1 to 7: only the last five stay, so the oldest is x 3.
		for (int i = 1; i <= 7; i++)
			test.server.command("move alice " + i + " 64 0 0 0 true");
		assertEquals(5, playerPAC.moveHistory.size());
		assertEquals(3, ((MoveTick) playerPAC.moveHistory.get(0)).x, 0);

		// A teleport is recorded as a tick but counts as no distance.
		test.server.command("tp alice 100 64 0");
		assertEquals(0.0, playerPAC.movementData.distance, 0);
		assertEquals(5, playerPAC.moveHistory.size());
		assertEquals(100, ((MoveTick) playerPAC.moveHistory.get(4)).x, 0);
	}

	@Test
	public void groundNeedsASolidBlockUnderTheFootprint() {
		// Ground needs a solid block at y - 0.5 under one of the footprint corners at ±0.3.
		world.getBlockAt(0, 63, 0).setType(Material.STONE);
		world.getBlockAt(5, 63, 5).setType(Material.WATER);
		assertTrue(MovementUtil.isOnGround(new Location(world, 0.5, 64, 0.5)));
		assertFalse("over air", MovementUtil.isOnGround(new Location(world, 2.5, 64, 2.5)));
		// Water is not solid.
		assertFalse("over water", MovementUtil.isOnGround(new Location(world, 5.5, 64, 5.5)));
		// 64.6 - 0.5 = 64.1 lies in block 64, which is air.
		assertFalse("more than half a block above", MovementUtil.isOnGround(new Location(world, 0.5, 64.6, 0.5)));
		// At 1.25 the corner 1.25 - 0.3 = 0.95 falls in block 0, the stone.
		assertTrue("under a corner", MovementUtil.isOnGround(new Location(world, 1.25, 64, 1.25)));
		// At 1.35 every corner is at 1.05 or more, past block 0.
		assertFalse("past the corner", MovementUtil.isOnGround(new Location(world, 1.35, 64, 1.35)));
	}

	@Test
	public void countersRollOverEachSecondAndTheModulesAreTold() throws Exception {
		final int[] told = new int[1];
		// An extra module that counts onStart calls and otherwise gets the same events as the
		// built-in modules.
		Main.moduleManager.modules.add(new ModulePAC(HackType.NO_FALL) {
			@Override
			public void onStart() {
				told[0]++;
			}
		});
		// Three arm swings count as clicks and two flying packets as movement packets.
		for (int i = 0; i < 3; i++)
			Bukkit.getServer().getPluginManager().callEvent(new PACReceivedPacketEvent(alice, new PacketPlayInArmAnimation(null), null));
		Object flying = new net.minecraft.server.v1_8_R3.PacketPlayInFlying(true);
		for (int i = 0; i < 2; i++)
			Bukkit.getServer().getPluginManager().callEvent(new PACReceivedPacketEvent(alice, new PacketPlayInFlying(flying), flying));

		me.ralrira.pac.api.PlayerPAC player = new me.ralrira.pac.api.PlayerPAC(alice);
		// After 19 ticks no second has passed; the 20th tick rolls the counters over and calls
		// onStart once.
		test.server.command("wait 19");
		assertEquals(0, told[0]);
		test.server.command("wait 1");
		assertEquals(1, told[0]);
		// The values read are those of the second just finished.
		assertEquals(3, player.getCPS());
		assertEquals(2, player.getMovementPacketRate());

		// A second with no packets gives 0 for both counters and a second onStart call.
		test.server.command("wait 20");
		assertEquals(2, told[0]);
		assertEquals(0, player.getCPS());
		assertEquals(0, player.getMovementPacketRate());
	}

	@Test
	public void tpsIsMeasuredOverTwentyTicks() throws Exception {
		for (int i = 0; i < 20; i++) {
			// Until 20 ticks have been timed, the counter reports 20.0.
			assertEquals(20.0, Main.tpsCounter.getTps(), 0);
			// Each tick waits at least 5 ms, so 20 ticks take at least 0.1 s, giving at most 20 /
			// 0.1 = 200 TPS; above 25 means they took under 0.8 s.
			Thread.sleep(5);
			test.server.tick();
		}
		assertTrue("20 ticks took about 0.1 s", Main.tpsCounter.getTps() > 25);
	}
}
