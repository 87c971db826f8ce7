// Stand-in for Bukkit's CommandSender (stubs/, not part of the plug-in).
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
