// Stand-in for the Bukkit API: the static gate to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/** The player of that name, else the first whose name starts with it, ignoring case. */
	public static Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) return exact;
		for (Player p : getOnlinePlayers()) if (p.getName().toLowerCase().startsWith(name.toLowerCase())) return p;
		return null;
	}

	public static Player getPlayerExact(String name) {
		for (Player p : getOnlinePlayers()) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboardManager;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
