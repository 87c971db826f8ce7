/*
 * Entry point that another plugin constructs with itself. Construction records that plugin in the
 * shared Main.plugins list and creates a ServerPAC, and the other methods read or change shared
 * state held in Main. Checks added here go into Main.checks and are registered as listeners under
 * getPlugin(); removeCheck undoes both.
 */
package me.ralrira.pac.api;

import java.util.List;

import me.ralrira.pac.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;

@SuppressWarnings("all")
public class PACAPI {

	private Plugin plugin;
	
	private ServerPAC server;
	
	public PACAPI(Plugin plugin) {
		this.plugin = plugin;
		// Either branch ends with the plugin as the list's last entry and a fresh ServerPAC.
		if (!Main.plugins.contains(plugin)) {
			Main.plugins.add(plugin);
			server = new ServerPAC();
		}else{
			// re-adding moves the plugin to the end of the list
			Main.plugins.remove(plugin);
			Main.plugins.add(plugin);
			server = new ServerPAC();
		}
	}
	
	public PlayerPAC getPlayer(Player player) {
		return new PlayerPAC(player);
	}
	
	public ServerPAC getServer() {
		return this.server;
	}
	
	public Plugin getPlugin() {
		return Main.getInstance();
	}
	
	public int getMajorVersion() {
		return 1;
	}
	
	public int getMinorVersion() {
		return 1;
	}
	
	public String getVersionPAC() {
		return Main.version;
	}
	
	public void addCheck(Check check) {
		Main.checks.add(check);
		Bukkit.getServer().getPluginManager().registerEvents(check, getPlugin());
	}

	public boolean removeCheck(Check check) {
    // A check that was never added returns false with its listeners left untouched.
    if(!Main.checks.contains(check)) return false;
    Main.checks.remove(check);
    HandlerList.unregisterAll(check);
    return true;
	}
	
	public List getCheckList() {
		return Main.checks;
	}
	
}
