/*
 * Plugin entry point: on enable it registers the /report executor and the two event listeners,
 * then sets up a shared "Ghost" team on the main scoreboard whose members have hidden name tags
 * and can see invisible teammates. addPlayer and removePlayer put a player into or out of that
 * team and add or drop an endless invisibility effect. Both use the team directly, so onLoad must
 * have set it first.
 */
package de.selnedor.report;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin{
	
	public static String Prefix = "§cReport §8| ";
	public static String NoPerm = Prefix + "§cYou dont have enough permissons";
	static Team ghost;
	
	
	public void onEnable() {
		getServer().getConsoleSender().sendMessage(Prefix +"§2Enabled");
		getCommand("report").setExecutor(new ReportCommand());
		getServer().getPluginManager().registerEvents(new ReportGUI(), this);
		getServer().getPluginManager().registerEvents(new ReportNavi(), this);
		// If the earlier onLoad call found no scoreboard manager, this call sets up the team.
		onLoad();
		
	}

	public void onDisable() {
	getServer().getConsoleSender().sendMessage(Prefix + "§4Disabled");
	}
	
	public void onLoad() {
		if (Bukkit.getScoreboardManager() == null) return;
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        ghost = board.getTeam("Ghost");
        // Reusing an existing team means a repeated call does not try to register the same name
        // twice.
        if (ghost == null) ghost = board.registerNewTeam("Ghost");
        ghost.setNameTagVisibility(NameTagVisibility.NEVER);
        ghost.setCanSeeFriendlyInvisibles(true);
	}
	
	
	public static void addPlayer(Player p){
        ghost.addPlayer(p);
        // Integer.MAX_VALUE ticks keeps the effect on indefinitely; amplifier 15 means level 16.
        p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 15));
       
	}
	
	public static void removePlayer(Player p){
    	ghost.removePlayer(p);
    	p.removePotionEffect(PotionEffectType.INVISIBILITY);
     
	}
	
}
