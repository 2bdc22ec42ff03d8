/*
 * Loads the plugin's chat texts from config.yml into static fields, which the other classes read
 * through static imports, and keeps a scoreboard team that backs a ghost mode. onEnable registers
 * the /report executor and both click listeners, prepares the team, adds a default for every text
 * key, then reads each text with '&' colour codes translated and saves so that missing keys are
 * written back to the file. addPlayer and removePlayer pair team membership with an invisibility
 * effect, and both rely on ghost having been set by onLoad first.
 */
package de.selnedor.report;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin {

	/**
	 * Translated prefix; NoPerm and Usage splice in the raw config prefix through %Prefix% before
	 * translating, so the colour codes of both parts are converted in one pass.
	 */
	public static String Prefix;
	public static String NoPerm;
	public static String GhostOn;
	public static String GhostOff;
	public static String Usage;
	
	public static String NewReport;
	public static String ReportedPlayer;
	public static String ReportedWho;
	public static String Reason;
	
	public static String ReportedPlayerGUI;
	public static String ReportedWhoGUI;
	public static String ReasonGUI;
	public static String IPAddressGUI;
	
	/**
	 * Team "Ghost" on the main scoreboard; it stays null until onLoad finds a scoreboard manager,
	 * and membership in it is what the ghost toggles test.
	 */
	static Team ghost;
	
	public void onEnable() {
		getCommand("report").setExecutor(new ReportCommand());
		getServer().getPluginManager().registerEvents(new ReportGUI(), this);
		getServer().getPluginManager().registerEvents(new ReportNavi(), this);

		// Bukkit calls onLoad before enabling, when getScoreboardManager can still be null and
		// onLoad returns early; calling it again here sets ghost once the manager exists.
		onLoad();
		// Defaults must be in place before the getString calls below, otherwise a key missing from
		// config.yml yields null and the colour translation fails.
		loadConfig();

		Prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
		
		NoPerm = ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPerm").replaceAll("%Prefix%", getConfig().getString("Prefix")));
		GhostOn = ChatColor.translateAlternateColorCodes('&', getConfig().getString("GhostOn"));
		GhostOff = ChatColor.translateAlternateColorCodes('&', getConfig().getString("GhostOff"));
		Usage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Usage").replaceAll("%Prefix%", getConfig().getString("Prefix")));
		
		NewReport = ChatColor.translateAlternateColorCodes('&', getConfig().getString("NewReport"));
		ReportedPlayer = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReportedPlayer"));
		ReportedWho = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReportedWho"));
		Reason = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Reason"));
		
		ReportedPlayerGUI = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReportedPlayerGUI"));
		ReportedWhoGUI = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReportedWhoGUI"));
		ReasonGUI = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ReasonGUI"));
		IPAddressGUI = ChatColor.translateAlternateColorCodes('&', getConfig().getString("IPAddressGUI"));
		// Because copyDefaults(true) is set, this writes every default key that the file lacked,
		// so admins see all editable texts.
		saveConfig();

		getServer().getConsoleSender().sendMessage(Prefix+"§2Enabled");
	}

	public void onDisable() {
		getServer().getConsoleSender().sendMessage(Prefix+"§4Disabled");
	}
	
	public void loadConfig() {
		// Makes the saved and queried configuration fall back to, and include, the defaults added
		// below.
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("Prefix", "&cReport &8| ");
		
		getConfig().addDefault("NoPerm", "%Prefix%&cYou don't have enough permissions!");
		getConfig().addDefault("GhostOn", "&2On");
		getConfig().addDefault("GhostOff", "&cOff");
		getConfig().addDefault("Usage", "%Prefix%&cUsage: /report [Name] [Reason]");
		
		getConfig().addDefault("NewReport", "&3New Report!");
		getConfig().addDefault("ReportedPlayer", "&3Reported Player: &c");
		getConfig().addDefault("ReportedWho", "&3Player who reported: &a");
		getConfig().addDefault("Reason", "&3Reason: &c");
		
		getConfig().addDefault("ReportedPlayerGUI", "&cReported Player");
		getConfig().addDefault("ReportedWhoGUI", "&2Player who reported");
		getConfig().addDefault("ReasonGUI", "&cReason:");
		getConfig().addDefault("IPAddressGUI", "&4IP-Address");
	}
	
	@SuppressWarnings("deprecation")
	public void onLoad() {
		// Leaves ghost unset on this call; the later call from onEnable retries.
		if(Bukkit.getScoreboardManager() == null) return;
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		
		// The main scoreboard keeps its teams across restarts, and registerNewTeam rejects a name
		// that already exists, so the existing team is reused.
		ghost = board.getTeam("Ghost");
		
		if(ghost == null)
			ghost = board.registerNewTeam("Ghost");
		
		// Hides members' name tags from everyone, while friendly-invisibles lets members see each
		// other as translucent instead of fully hidden.
		ghost.setNameTagVisibility(NameTagVisibility.NEVER);
		ghost.setCanSeeFriendlyInvisibles(true);
	}

	@SuppressWarnings("deprecation")
	public static void addPlayer(Player p) {
		ghost.addPlayer(p);
		// Duration Integer.MAX_VALUE ticks with amplifier 15 keeps the player invisible until
		// removePlayer clears it.
		p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 15));
	}
	
	@SuppressWarnings("deprecation")
	public static void removePlayer(Player p) {
		ghost.removePlayer(p);
		// Clears any invisibility, including an effect that did not come from addPlayer.
		p.removePotionEffect(PotionEffectType.INVISIBILITY);
	}
	
	
}
