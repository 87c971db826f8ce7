package me.ralrira.pac;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Listener;

/**
 * The stand-in server with the plug-in loaded from target/classes by its plugin.yml, its output
 * captured as a server owner would read it.
 */
public class TestServer {
	public final CraftServer server;
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/** config: the text of config.yml, or null for the plug-in's default one. */
	public TestServer(String config) throws Exception {
		File folder = Files.createTempDirectory("pac-test").toFile();
		if (config != null) {
			new File(folder, "PAC").mkdirs();
			Files.write(new File(folder, "PAC/config.yml").toPath(), config.getBytes("UTF-8"));
		}
		System.setOut(new PrintStream(output, true));
		server = new CraftServer(folder);
		server.loadPlugin(new File("target/classes"));
	}

	public CraftPlayer join(String name, String address) throws Exception {
		server.command("join " + name + " " + address + " 40");
		return server.getPlayerExact(name);
	}

	public void listen(Listener listener) {
		Bukkit.getServer().getPluginManager().registerEvents(listener, Main.getInstance());
	}

	/** What the server printed since the last call. */
	public String output() {
		String text = output.toString();
		output.reset();
		return text;
	}

	public void stop() {
		server.disablePlugins();
		System.setOut(console);
	}
}
