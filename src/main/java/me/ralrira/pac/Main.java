/*
 * Boots the plug-in: on enable it stores the single instance and the version, loads the anti-bot
 * settings into ConfigMem, builds the TPS counter and the module dispatcher, registers three
 * listeners and starts AsyncThreads. A netty handler is put ahead of the server's packet_handler
 * in the pipeline of each player online at enable and of each one who joins later. It is taken out
 * again for the players online at disable. Other classes reach the config and logger through
 * getInstance, so instance must be set before anything else runs.
 */
package me.ralrira.pac;

import io.netty.channel.Channel;
import io.netty.channel.ChannelPipeline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.ralrira.pac.api.event.PhoenixCommandEvent;
import me.ralrira.pac.configuration.ConfigMem;
import me.ralrira.pac.misc.PlayerReflection;
import me.ralrira.pac.module.ModuleManager;
import me.ralrira.pac.module.PlayerManager;
import me.ralrira.pac.module.PlayerPAC;
import me.ralrira.pac.module.ServerPAC;
import me.ralrira.pac.module.checks.AsyncThreads;
import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.PacketHandlerV17;
import me.ralrira.protocolapi.PacketHandlerV18;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: reads the config, registers the listeners, starts the timers and puts the
 * packet handler into every player's netty pipeline.
 */
public class Main extends JavaPlugin implements Listener {
	/**
	 * Filled by PACAPI; ApiTest shows each plugin recorded once, with a repeat moved to the end.
	 */
	public static List plugins = new ArrayList();
	public static List checks = new ArrayList();
	public static String version;
	public static boolean unlocked;
	public static ServerPAC tpsCounter;
	public static ModuleManager moduleManager;

	private static Main instance;

	public static Main getInstance() {
		return instance;
	}

	public static void teleport(Player player, PlayerPAC playerPAC, Location location) {
		player.teleport(location);
	}

	@Override
	public void onEnable() {
		// Set first because ConfigAction, HackType and SendInfo read the config or the logger
		// through getInstance.
		instance = this;
		version = getDescription().getVersion();
		// Copies the jar's config.yml into the data folder only when none exists there, so a file
		// written beforehand, as TestServer does, is kept and read.
		saveDefaultConfig();
		// The anti-bot values are copied once here, so later edits of the file do not reach them.
		ConfigMem.load(getConfig());
		tpsCounter = new ServerPAC();
		moduleManager = new ModuleManager();

		PlayerManager playerManager = new PlayerManager();
		// Listeners of the same event and priority are called in registration order, so
		// PlayerManager's handlers run ahead of the modules' and this class's; StartTest relies on
		// that.
		Bukkit.getServer().getPluginManager().registerEvents(playerManager, this);
		Bukkit.getServer().getPluginManager().registerEvents(moduleManager, this);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		playerManager.fillMoveHistory();
		new AsyncThreads();

		// Covers players already online when the plug-in is enabled; later arrivals are handled in
		// onPlayerJoin.
		Iterator iterator = Bukkit.getOnlinePlayers().iterator();
		while (iterator.hasNext())
			setPacketHandler((Player) iterator.next(), true);
	}

	@Override
	public void onDisable() {
		// Removes the handler from each online player's pipeline by the plug-in's name, the name
		// it was added under.
		Iterator iterator = Bukkit.getOnlinePlayers().iterator();
		while (iterator.hasNext())
			setPacketHandler((Player) iterator.next(), false);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		setPacketHandler(event.getPlayer(), true);
	}

	/**
	 * Adds the packet handler before the server's own (packet_handler), or takes it out again.
	 */
	private void setPacketHandler(Player player, boolean add) {
		// Returned as Object because the netty class of the channel depends on the server version.
		Object channel = PlayerReflection.getChannel(player);
		// 1.7 servers carry netty repackaged under net.minecraft.util.io, so the channel is cast
		// to those classes; every other version uses io.netty.
		if (FieldNames.getVersion().startsWith("v1_7")) {
			net.minecraft.util.io.netty.channel.ChannelPipeline pipeline = ((net.minecraft.util.io.netty.channel.Channel) channel).pipeline();
			// Placed before packet_handler so this handler sees each incoming packet before the
			// server does.
			if (add)
				pipeline.addBefore("packet_handler", getName(), new PacketHandlerV17(player));
			else
				pipeline.remove(getName());
		} else {
			ChannelPipeline pipeline = ((Channel) channel).pipeline();
			if (add)
				pipeline.addBefore("packet_handler", getName(), new PacketHandlerV18(player));
			else
				pipeline.remove(getName());
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Commands from the console give a null player in the event.
		Player player = sender instanceof Player ? (Player) sender : null;
		Bukkit.getServer().getPluginManager().callEvent(new PhoenixCommandEvent(player, sender, label, args));
		// Same reply for every label and argument, e.g. PAC v1.0; returning true keeps Bukkit from
		// printing the usage text.
		sender.sendMessage(getName() + " v" + version);
		return true;
	}
}
