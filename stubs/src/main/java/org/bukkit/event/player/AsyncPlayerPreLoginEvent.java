// Stand-in for Bukkit's AsyncPlayerPreLoginEvent (stubs/, not part of the plug-in): a login that listeners may refuse.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AsyncPlayerPreLoginEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final String name;
	private final InetAddress address;
	private Result result = Result.ALLOWED;
	private String message = "";

	public AsyncPlayerPreLoginEvent(String name, InetAddress address) {
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public InetAddress getAddress() {
		return address;
	}

	public Result getLoginResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	/**
	 * Only two results exist in this stub; Bukkit's Result also has KICK_FULL, KICK_BANNED and
	 * KICK_OTHER.
	 */
	public enum Result {
		ALLOWED, KICK_WHITELIST
	}
}
