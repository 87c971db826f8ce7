/*
 * Starts the plug-in on a test server and checks in one pass what enable sets up. It covers the
 * version, the order of the listeners, the three modules and the handler injected for a joining
 * player. It also checks that a command fires PhoenixCommandEvent and gets the version reply.
 */
package me.ralrira.pac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.ralrira.pac.api.event.PhoenixCommandEvent;
import me.ralrira.pac.module.ModulePAC;
import me.ralrira.pac.module.checks.misc.Login;
import me.ralrira.pac.module.checks.movement.HeadRoll;
import me.ralrira.pac.module.checks.player.NoFall;
import me.ralrira.protocolapi.PacketHandlerV18;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList.RegisteredListener;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.After;
import org.junit.Test;

public class StartTest {
	private TestServer test;

	@After
	public void stop() {
		test.stop();
	}

	@Test
	public void enablesRegistersInjectsAndAnswersPac() throws Exception {
		// null keeps the plug-in's default config.yml.
		test = new TestServer(null);
		// The version comes from plugin.yml through getDescription.
		assertEquals("1.0", Main.version);

		List listeners = new ArrayList();
		for (RegisteredListener registered : PlayerMoveEvent.getHandlerList().getRegisteredListeners())
			listeners.add(registered.listener.getClass().getSimpleName());
		// The order follows the registration order in onEnable.
		assertEquals("PlayerManager runs first", "[PlayerManager, ModuleManager]", listeners.toString());
		// Index 1 because, of the listeners registered before Main, only PlayerManager can hold
		// index 0: ModuleManager has no join handler.
		assertEquals(Main.getInstance(), PlayerJoinEvent.getHandlerList().getRegisteredListeners().get(1).listener);

		List modules = new ArrayList();
		for (Object module : Main.moduleManager.modules)
			modules.add(((ModulePAC) module).getClass());
		assertEquals(3, modules.size());
		assertTrue(modules.contains(Login.class) && modules.contains(HeadRoll.class) && modules.contains(NoFall.class));

		CraftPlayer alice = test.join("alice", "127.0.0.1");
		List names = alice.getHandle().playerConnection.networkManager.channel.pipeline().names();
		// The handler is named after the plug-in, PAC, and must sit directly before the server's
		// packet_handler.
		int handler = names.indexOf("PAC");
		assertEquals("packet_handler", names.get(handler + 1));
		assertTrue(alice.getHandle().playerConnection.networkManager.channel.pipeline().get("PAC") instanceof PacketHandlerV18);

		final List<PhoenixCommandEvent> commands = new ArrayList<PhoenixCommandEvent>();
		test.listen(new Listener() {
			@EventHandler
			public void onCommand(PhoenixCommandEvent event) {
				commands.add(event);
			}
		});
		// Clears the output gathered so far so the reply check below sees only this command.
		test.output();
		// Runs /pac info as alice.
		test.server.command("cmd alice pac info");
		assertEquals(1, commands.size());
		assertEquals(alice, commands.get(0).getPlayer());
		assertEquals("pac", commands.get(0).getCmd());
		assertArrayEquals(new String[] { "info" }, commands.get(0).getArgs());
		// The reply is the plug-in name, " v" and the version.
		assertTrue(test.output().contains("alice <- message: PAC v1.0"));
	}
}
