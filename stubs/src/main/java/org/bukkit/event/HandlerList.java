// Stand-in for Bukkit's HandlerList (stubs/, not part of the plug-in): the listener methods of one event class, in priority order.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {
	private static final List<HandlerList> allLists = new ArrayList<HandlerList>();

	private final List<RegisteredListener> listeners = new ArrayList<RegisteredListener>();

	public HandlerList() {
		allLists.add(this);
	}

	public void register(RegisteredListener listener) {
		int index = 0;
		while (index < listeners.size() && listeners.get(index).priority.compareTo(listener.priority) <= 0)
			index++;
		listeners.add(index, listener);
	}

	/**
	 * Gives a List copy in this stub; Bukkit's getRegisteredListeners returns an array.
	 */
	public List<RegisteredListener> getRegisteredListeners() {
		return new ArrayList<RegisteredListener>(listeners);
	}

	public static void unregisterAll(Listener listener) {
		unregister(listener);
	}

	public static void unregisterAll(Plugin plugin) {
		unregister(plugin);
	}

	private static void unregister(Object owner) {
		for (HandlerList list : allLists)
			for (RegisteredListener registered : list.getRegisteredListeners())
				if (registered.listener == owner || registered.plugin == owner)
					list.listeners.remove(registered);
	}

	/**
	 * Nested here and calls the Method itself; Bukkit's RegisteredListener is a top-level class
	 * that calls through an EventExecutor.
	 */
	public static class RegisteredListener {
		public final Listener listener;
		public final Plugin plugin;
		public final Method method;
		public final EventPriority priority;

		public RegisteredListener(Listener listener, Plugin plugin, Method method, EventPriority priority) {
			this.listener = listener;
			this.plugin = plugin;
			this.method = method;
			this.priority = priority;
		}
	}
}
