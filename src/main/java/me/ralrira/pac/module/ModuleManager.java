/*
 * Owns the check modules Login, HeadRoll and NoFall, in that order. It forwards the pre-login,
 * quit, move and received-packet events to each module in list order. Main registers it as a
 * listener right after PlayerManager.
 */
package me.ralrira.pac.module;

import java.util.ArrayList;

import me.ralrira.pac.module.checks.misc.Login;
import me.ralrira.pac.module.checks.movement.HeadRoll;
import me.ralrira.pac.module.checks.player.NoFall;
import me.ralrira.protocolapi.events.PACReceivedPacketEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * The dispatcher: hands each event to the matching hook of every module.
 */
public class ModuleManager implements Listener {
	/**
	 * Public and mutable; a module added later, as TrackingTest does, receives the same events as
	 * the built-in ones.
	 */
	public ArrayList modules = new ArrayList();

	public ModuleManager() {
		modules.add(new Login());
		modules.add(new HeadRoll());
		modules.add(new NoFall());
	}

	@EventHandler
	public void onPreLogin(AsyncPlayerPreLoginEvent event) {
		// AsyncPlayerPreLoginEvent is fired off the main thread, so each module's onPreLogin runs
		// there too.
		for (Object module : modules)
			((ModulePAC) module).onPreLogin(event);
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		for (Object module : modules)
			((ModulePAC) module).onPlayerQuit(event);
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		// Moves reach modules through their onMoveTick hook.
		for (Object module : modules)
			((ModulePAC) module).onMoveTick(event);
	}

	@EventHandler
	public void onPacketReceived(PACReceivedPacketEvent event) {
		for (Object module : modules)
			((ModulePAC) module).onPacketReceived(event);
	}
}
