// Stand-in for the Bukkit server: loads one plug-in through its plugin.yml, then takes players' actions
// line by line (see README.md) and prints what players and the console are told.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

	public final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = text -> print("console", text);
	private final PrintStream out;

	private Server(PrintStream out) {
		this.out = out;
		// A second Server silently replaces the one Bukkit hands out, unlike Bukkit, whose
		// setServer throws once a server is set.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
				new PrintStream(System.out, true, StandardCharsets.UTF_8));
	}

	/** Starts the plug-in at path (a jar or a classes folder), follows the input to "stop" or its end, then stops it. */
	public static void run(File path, BufferedReader in, PrintStream out) throws Exception {
		Server server = new Server(out);
		new File("plugins").mkdir();
		// Only the one plug-in at path is loaded, unlike a Bukkit server, which loads every
		// plug-in in its plugins folder.
		JavaPlugin plugin = JavaPlugin.load(server, path);
		plugin.onLoad();
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.isBlank()) server.handle(line.trim().split(" +"));
			} catch (RuntimeException e) {
				server.print("console", e.toString());
			}
		}
		plugin.onDisable();
	}

	private void handle(String[] words) {
		if (words[0].equals("join")) {
			Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), players.size());
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			return;
		}
		Player player = players.get(words[0]);
		String rest = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
		if (words[0].equals("console")) {
			dispatch(console, rest.replaceFirst("^/", ""));
		} else if (player == null) {
			print("console", "No player " + words[0]);
		} else if (rest.startsWith("click ")) {
			player.click(Integer.parseInt(words[2]));
		} else if (rest.equals("use")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		} else if (rest.startsWith("give ")) {
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
		} else if (rest.equals("look")) {
			player.look();
		} else {
			player.chat(rest);
		}
	}

	/** Runs a command line, without its "/", for the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) sender.sendMessage("Unknown command");
		else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("/" + words[0]);
	}

	public void print(String who, String text) {
		out.println(("[" + who + "] " + text.replaceAll("§.", "")).stripTrailing());
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
