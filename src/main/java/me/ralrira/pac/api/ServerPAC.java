/*
 * Stateless read-only view of server data: the plugin list and tick rate come from shared state in
 * Main, and the version strings come from FieldNames.
 */
package me.ralrira.pac.api;

import java.util.List;

import me.ralrira.pac.Main;
import me.ralrira.protocolapi.FieldNames;

@SuppressWarnings("all")
public class ServerPAC {

	public ServerPAC() {
		
	}
	
	public List getPlugins() {
		return Main.plugins;
	}
	
	public double getTPS() {
		return Main.tpsCounter.getTps();
	}
	
	public String getMinecraftVersion() {
		return FieldNames.getMinecraftVersion();
	}
	
	public String getVersion() {
		return FieldNames.getServerVersion();
	}
	
	public String getSpigotName() {
		return FieldNames.getSpigotName();
	}
	
}
