// Stand-in for Bukkit's plugin manager (stubs/, not part of the plug-in): registers @EventHandler methods and calls them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.HandlerList.RegisteredListener;
import org.bukkit.event.Listener;

public class PluginManager {

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned and a disabled plug-in is accepted in this stub; Bukkit
		// also takes the listener's non-public handlers and refuses disabled plug-ins.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation == null || method.getParameterTypes().length != 1)
				continue;
			try {
				HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
				method.setAccessible(true);
				handlers.register(new RegisteredListener(listener, plugin, method, annotation.priority()));
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(method + " listens to an event without getHandlerList", e);
			}
		}
	}

	public void callEvent(Event event) {
		for (RegisteredListener registered : event.getHandlers().getRegisteredListeners()) {
			try {
				registered.method.invoke(registered.listener, event);
			} catch (InvocationTargetException e) {
				Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + registered.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
