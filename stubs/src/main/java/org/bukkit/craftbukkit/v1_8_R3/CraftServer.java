// Stand-in for the CraftBukkit server (stubs/, not part of the plug-in): players, one world of blocks, 20 ticks a second,
// plug-ins loaded by their plugin.yml, and a console that reads the lines below from standard input.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.server.v1_8_R3.PacketPlayInFlying.PacketPlayInPositionLook;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {
	public static final String USAGE = "join NAME IP PING | quit NAME | move NAME X Y Z YAW PITCH ONGROUND | tp NAME X Y Z"
			+ " | block X Y Z MATERIAL | perm NAME PERMISSION | cmd NAME|console COMMAND ARGS... | wait TICKS";

	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<CraftPlayer> players = new ArrayList<CraftPlayer>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final World world = new World();
	private final File pluginsFolder;
	private ClassLoader pluginLoader = getClass().getClassLoader();
	private long currentTick;

	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "console";
		}

		public void sendMessage(String message) {
			System.out.println("console <- message: " + message);
		}
	};

	public CraftServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				String name = record.getLoggerName() == null ? "" : "[" + record.getLoggerName() + "] ";
				System.out.println("[" + record.getLevel() + "] " + name + record.getMessage());
				if (record.getThrown() != null)
					record.getThrown().printStackTrace(System.out);
			}

			public void flush() {
			}

			public void close() {
			}
		});
		// Bukkit's setServer throws once a server is set; the Bukkit stub here just replaces it,
		// so the newest CraftServer wins.
		Bukkit.setServer(this);
	}

	public String getName() {
		return "CraftBukkit";
	}

	public String getVersion() {
		return "stand-in (MC: 1.8.8)";
	}

	public String getBukkitVersion() {
		return "1.8.8-R0.1-SNAPSHOT";
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<CraftPlayer> getOnlinePlayers() {
		return new ArrayList<CraftPlayer>(players);
	}

	/**
	 * Bukkit matches the exact name ignoring case; this equals is case-sensitive, so ALICE does
	 * not find alice.
	 */
	public CraftPlayer getPlayerExact(String name) {
		for (CraftPlayer player : players)
			if (player.getName().equals(name))
				return player;
		return null;
	}

	public World getWorld() {
		return world;
	}

	/** Loads a plug-in jar (or classes folder) by its plugin.yml, then enables it; later plug-ins see the classes of earlier ones. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, pluginLoader);
		URL descriptionFile = loader.findResource("plugin.yml");
		if (descriptionFile == null)
			throw new IllegalArgumentException(file + " holds no plugin.yml");
		PluginDescriptionFile description = new PluginDescriptionFile(descriptionFile.openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()), loader);
		pluginLoader = loader;
		plugins.add(plugin);
		logger.info("Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugins() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			JavaPlugin plugin = plugins.get(i);
			logger.info("Disabling " + plugin.getName());
			plugin.onDisable();
			scheduler.cancelTasks(plugin);
			HandlerList.unregisterAll(plugin);
		}
		plugins.clear();
	}

	public void tick() {
		currentTick++;
		scheduler.heartbeat();
	}

	/** Runs one console line; here "wait TICKS" runs the ticks at once (main() runs them at 20 a second). */
	public void command(String line) throws Exception {
		String[] args = line.trim().split("\\s+");
		CraftPlayer player = args.length > 1 ? getPlayerExact(args[1]) : null;
		if ((args[0].matches("quit|move|tp|perm") || args[0].equals("cmd") && !"console".equals(args[1])) && player == null)
			throw new IllegalArgumentException("no player named " + (args.length > 1 ? args[1] : "") + " is online");
		switch (args[0]) {
		case "join":
			join(args[1], InetAddress.getByName(args[2]), Integer.parseInt(args[3]));
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(player);
			logger.info(player.getName() + " left the game");
			break;
		case "move":
			player.getHandle().playerConnection.networkManager.channel.writeInbound(new PacketPlayInPositionLook(Double.parseDouble(args[2]),
					Double.parseDouble(args[3]), Double.parseDouble(args[4]), Float.parseFloat(args[5]), Float.parseFloat(args[6]), Boolean.parseBoolean(args[7])));
			System.out.println(player.getName() + " is at " + player.getLocation());
			break;
		case "tp":
			Location at = player.getLocation();
			player.teleport(new Location(world, Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]), at.getYaw(), at.getPitch()));
			System.out.println(player.getName() + " is at " + player.getLocation());
			break;
		case "block":
			world.getBlockAt(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])).setType(Material.valueOf(args[4].toUpperCase()));
			break;
		case "perm":
			player.addPermission(args[2]);
			break;
		case "cmd":
			dispatch("console".equals(args[1]) ? console : player, args[2], Arrays.copyOfRange(args, 3, args.length));
			break;
		case "wait":
			for (long i = Long.parseLong(args[1]); i > 0; i--)
				tick();
			break;
		default:
			throw new IllegalArgumentException("unknown line, try: " + USAGE);
		}
	}

	private void join(String name, InetAddress address, int ping) {
		// CraftBukkit fires this event on a login thread and then PlayerLoginEvent; here it runs
		// on the caller's thread and PlayerLoginEvent is never fired.
		AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name, address);
		pluginManager.callEvent(login);
		if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
			System.out.println(name + " refused: " + login.getKickMessage());
			return;
		}
		CraftPlayer player = new CraftPlayer(name, new InetSocketAddress(address, 25565), ping, new Location(world, 0, 64, 0));
		players.add(player);
		logger.info(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/**
	 * Unlike CraftBukkit, plugin.yml aliases and permissions are not checked, the boolean from
	 * onCommand is ignored so no usage line is sent, and an unknown label gets this stub's own
	 * message.
	 */
	private void dispatch(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getCommands().containsKey(label)) {
				plugin.onCommand(sender, new Command(label), label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}

	/** java -jar server.jar PLUGIN.jar...: loads and enables the plug-ins, then runs the console's lines as they come, at 20 ticks a second. */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("plugins"));
		for (String file : args)
			server.loadPlugin(new File(file));
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		final String end = new String("end of input");
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				for (String line = in.readLine(); line != null; line = in.readLine())
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(end);
		});
		reader.setDaemon(true);
		reader.start();
		System.out.println("Ready; type: " + USAGE);
		long resume = 0;
		long nextTick = System.currentTimeMillis();
		while (true) {
			while (server.currentTick >= resume && !lines.isEmpty()) {
				String line = lines.poll();
				if (line == end) {
					server.disablePlugins();
					server.logger.info("Stopped");
					return;
				} else if (!line.trim().isEmpty()) {
					System.out.println("> " + line.trim());
					try {
						if (line.trim().startsWith("wait "))
							resume = server.currentTick + Long.parseLong(line.trim().substring(5).trim());
						else
							server.command(line);
					} catch (IllegalArgumentException e) {
						System.out.println("? " + e.getMessage());
					} catch (Exception e) {
						e.printStackTrace(System.out);
					}
				}
			}
			server.tick();
			nextTick += 50;
			Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
		}
	}
}
