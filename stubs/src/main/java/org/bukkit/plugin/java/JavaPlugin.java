// Stand-in for Bukkit's JavaPlugin (stubs/, not part of the plug-in): description, data folder, config.yml, logger and commands of a loaded plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader classLoader;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server when it loads the plug-in, before onEnable. */
	public final void init(PluginDescriptionFile description, File dataFolder, URLClassLoader classLoader) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		this.logger = Logger.getLogger(description.getName());
		this.logger.setParent(Bukkit.getServer().getLogger());
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	/** Copies the config.yml of the plug-in's jar into its data folder, unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		URL resource = classLoader.findResource("config.yml");
		if (file.exists() || resource == null)
			return;
		try {
			dataFolder.mkdirs();
			InputStream stream = resource.openStream();
			try {
				Files.copy(stream, file.toPath());
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Could not save config.yml of " + getName(), e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(new File(dataFolder, "config.yml"));
			} catch (IOException e) {
				throw new IllegalStateException("Could not load config.yml of " + getName(), e);
			}
		}
		return config;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
