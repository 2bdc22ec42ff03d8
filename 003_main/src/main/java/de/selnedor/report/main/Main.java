/*
 * Keeps a list of reported player names in memory and writes it to reports.yml under the key
 * "reportet" after each change. onEnable creates the folder and file, registers the join listener
 * and loads the list. onCommand then handles report, reports, spec, delrep, delrepall and specoff
 * from players, and each of these reads or edits the shared static list rp behind report.*
 * permissions. onJoin reads the same list to tell staff whether reports are open and to announce
 * when a reported player comes online.
 */
package de.selnedor.report.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Prefix put before every chat and console message; the § sequences are Minecraft colour and
	 * format codes.
	 */
	public static String pf = "§8[§4Report§8] ";
	public static File file = new File("plugins//Report", "reports.yml");
	public static File ordner = new File("plugins//Report");
	/**
	 * Read once when the class loads, which is before onEnable creates the file, so on a first
	 * start it holds no entries.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Shared list of reported names that every command and onJoin read or change; each change is
	 * set into cfg and saved to the file.
	 */
	public static List<String> rp = new ArrayList<>();
	
	@Override
	public void onEnable(){
		if(!ordner.exists()){
			ordner.mkdir();
		}
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Bukkit.getConsoleSender().sendMessage(pf + "§3Das Plugin wird aktiviert und ist nun verfügbar!");
		Bukkit.getPluginManager().registerEvents(this, this);
		// Replaces the list with the saved one; a missing key gives an empty list.
		rp = cfg.getStringList("reportet");
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// Returning true for non-players means the console gets neither a usage message nor a
		// reply.
		if(!(s instanceof Player)){
			return true;
		}
		Player p = (Player) s;
		if(s instanceof Player){
			if(cmd.getName().equalsIgnoreCase("report")){
				if(args.length == 1){
					// Names are compared exactly, so reporting "Steve" twice stores one entry,
					// while "steve" would be a second one; the name need not belong to an online
					// player.
					if(!rp.contains(args[0])) rp.add(args[0]);
					// The list is saved right away so that a restart keeps the report.
					cfg.set("reportet", rp);
					try {
						cfg.save(file);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Only players holding report.notify see the alert; the reporter gets the
					// confirmation below either way.
					for(Player all : Bukkit.getOnlinePlayers()){
						if(all.hasPermission("report.notify")){
							all.sendMessage(pf + "§8========[§cReport§8]========");
							all.sendMessage(pf);
							all.sendMessage(pf + "§3Neuer Report!");
							all.sendMessage(pf + "§3Reportet wurde: §c" + args[0]);
							all.sendMessage(pf + "§3Reportet von: §a" + p.getName());
							all.sendMessage(pf);
							all.sendMessage(pf + "§3Mach §c/reports" );
							all.sendMessage(pf);
							all.sendMessage(pf + "§8============================");
						}
					}
					p.sendMessage(pf + "§3Du hast den Report für §c" + args[0] + " §3erstellt. Ein Teammitglied wird sich darum kümmern!");
				}else{
					p.sendMessage(pf + "§cBenutze: /report <Name>");
				}
			}
			if(cmd.getName().equalsIgnoreCase("reports")){
				if(p.hasPermission("report.list")){
					p.sendMessage(pf + "§8========[§cReport§8]========");
					for(String name : rp){
						TextComponent tc = new TextComponent();
						tc.setText(pf + "§cName§7| §6" + name + " §7[Klick mich]");
						tc.setColor(ChatColor.AQUA);
						tc.setBold(true);
						// Clicking a line makes the viewer run /spec with that name, which leads
						// into the spec branch below.
						tc.setClickEvent(new
								 ClickEvent(ClickEvent.Action.RUN_COMMAND,
								 "/spec " + name));
						p.spigot().sendMessage(tc);
					}
				}else{
					p.sendMessage(pf + "§cKeine Rechte!");
				}
			}
			if(cmd.getName().equalsIgnoreCase("spec")){
				if(p.hasPermission("report.spec")){
					if(args.length == 1){
						Player target = Bukkit.getPlayerExact(args[0]);
							// The report check comes before the online check, so an unreported
							// name is refused even when that player is online.
							if(rp.contains(args[0])){
								if (target != null){
									p.teleport(target);
									p.setGameMode(GameMode.SPECTATOR);
									TextComponent tc = new TextComponent();
									tc.setText(pf + "§3Benutze /specoff [Name] oder §cKlicke hier §3!");
									tc.setColor(ChatColor.AQUA);
									tc.setBold(true);
									// The click runs /specoff with the viewer's own name as its
									// argument.
									tc.setClickEvent(new
											 ClickEvent(ClickEvent.Action.RUN_COMMAND,
											 "/specoff " + p.getName()));
									p.spigot().sendMessage(tc);
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
									// The report is cleared only after the teleport, so a report
									// on an offline player stays listed.
									rp.remove(args[0]);
									cfg.set("reportet", rp);
									try {
										cfg.save(file);
									} catch (IOException e) {
										e.printStackTrace();
									}
								}else{
									p.sendMessage(pf + "§cDieser Spieler ist nicht online!");
								}
							}else{
								p.sendMessage(pf + "§cDieser Spieler wurde nicht reportet!");
							}
					}else{
						p.sendMessage(pf + "§cBenutze: /spec <Name>");
					}
				}else{
					p.sendMessage(pf + "§cKeine Rechte!");
				}
			}
			if(cmd.getName().equalsIgnoreCase("delrep")){
				if(p.hasPermission("report.del")){
					if(args.length == 1){
							// Removing a name that is not listed leaves the list unchanged, but
							// the list is still saved and the removal is still confirmed.
							rp.remove(args[0]);
							cfg.set("reportet", rp);
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
							p.sendMessage(pf + "§3Du hast den Report von §6" + args[0] + " §3gelöscht!");
					}else{
						p.sendMessage(pf + "§cbenutze: /delrep <Name>");
					}
				}else{
					p.sendMessage(pf + "§cKeine Rechte!");
				}
			}
			if(cmd.getName().equalsIgnoreCase("delrepall")){
				if(p.hasPermission("report.delall")){
					if(args.length == 0){
						rp.clear();
						cfg.set("reportet", rp);
						try {
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
						p.sendMessage(pf + "§3Du hast alle Reports §4§lgelöscht!");
					}else{
						p.sendMessage(pf + "§cBenutze: /delrepall");
					}
				}else{
					p.sendMessage(pf + "§cKeine Rechte!");
				}
			}
		}
		// This sits outside the instanceof block, but the early return has already made sure that
		// p is a player.
		if(cmd.getName().equalsIgnoreCase("specoff")){
			if(p.hasPermission("report.specoff")){
				if(args.length == 1){
						rp.remove(args[0]);
						cfg.set("reportet", rp);
						try {
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Sends /spawn as a chat line from the player, so it runs as if they had
						// typed it, and then sets survival mode whatever mode they had before
						// spectating.
						p.chat("/spawn");
						p.setGameMode(GameMode.SURVIVAL);
						p.sendMessage(pf + "§3Du bist nun aus dem Spectatormode raus!");
				}else{
					p.sendMessage(pf + "§cbenutze: /specoff <Name>");
				}
			}else{
				p.sendMessage(pf + "§cKeine Rechte!");
			}
		}
		return true;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(p.hasPermission("report.notify")){
			// Staff are told on every join whether any report is open.
			if(rp.size() == 0){
				p.sendMessage(pf + "§6§lEs gibt keine neuen Reports!");
			}else{
				p.sendMessage(pf + "§c§lEs sind noch Reports offen! [/reports]");
			}
		}
		// When a joining player's exact name is on the list, every online holder of report.notify
		// is told, including the joiner if they hold it.
		if(rp.contains(p.getName())){
			for(Player all : Bukkit.getOnlinePlayers()){
				if(all.hasPermission("report.notify")){
					all.sendMessage(pf + "§3§lDer Spieler §a" + p.getName() + " §3§list gejoint und noch reportet!");
				}
			}
		}
	}

}
