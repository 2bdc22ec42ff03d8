/*
 * Runs /report, with the argument count choosing the mode. Two arguments broadcast a report to
 * every online holder of report.see, ending in a clickable line. Clicking it runs /report gui
 * <reported> <reason> <reporter>, which takes the four-argument path and opens a nine-slot view of
 * skulls, reason, ghost item and IP. One argument "ghost" toggles ghost mode for holders of
 * report.ghost, along with a Navigator compass. ReportGUI and ReportNavi recognise the inventory
 * title and item names built here.
 */
package de.selnedor.report;

import static de.selnedor.report.Main.*;

import java.util.ArrayList;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ReportCommand implements CommandExecutor {

	@Override
	public boolean  onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		// Returning true for console senders keeps Bukkit from also printing the plugin.yml usage
		// text.
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
				
		// Returning false here also makes Bukkit print the command's usage from plugin.yml after
		// the configured Usage text.
		if(args.length == 3 || args.length == 0) {
			p.sendMessage(Usage);
			return false;
		}else {
		// In the four- and one-argument branches every path returns on the first pass, so their
		// body runs once; only the two-argument branch runs per online player.
		for(Player all : Bukkit.getOnlinePlayers()) {
			
			// Example: "/report Steve hacking" gives args[0]=Steve and args[1]=hacking, so a
			// reason must be one word, since a second word makes three arguments and shows usage.
			if(args.length == 2) {
				
				
				if(all.hasPermission("report.see")) {
					all.sendMessage("");
					all.sendMessage(NewReport);
					all.sendMessage(ReportedPlayer+args[0]);
					all.sendMessage(ReportedWho+p.getName());
					all.sendMessage(Reason+args[1]);
					all.sendMessage("");
					TextComponent tc = new TextComponent();
					tc.setText("§3[GUI/Infos]");
					// Prefixing "gui" shifts the values: the click yields [gui, Steve, hacking,
					// Alex], so below args[1] is the reported player, args[2] the reason and
					// args[3] the reporter; args[0] itself is not checked.
					tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/report gui "+args[0]+" "+args[1]+" "+p.getName()));
					all.spigot().sendMessage(tc);
					all.sendMessage("");
				}
			}else
				if(args.length == 4) {
					Player target;
					// Null when the reported player is not online, which leaves the IP lore line
					// empty.
					target = Bukkit.getPlayer(args[1]);
					
					if(p.hasPermission("report.see")) {
						// ReportGUI finds this view by comparing against this exact title.
						Inventory inv = Bukkit.createInventory(null, 9, "§8> §cReport-System");
						
						ItemStack skull1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3); //TargetPlayer
						SkullMeta meta1 = (SkullMeta) skull1.getItemMeta();
						// Setting the owner by name makes the skull show that player's skin.
						meta1.setOwner(args[1]);
						meta1.setDisplayName(ReportedPlayerGUI);
						ArrayList<String> itemdesc1 = new ArrayList<String>();
						itemdesc1.add("§c"+args[1]);
						meta1.setLore(itemdesc1);
						skull1.setItemMeta(meta1);
						
						ItemStack skull2 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3); //Player who report
						SkullMeta meta2 = (SkullMeta) skull2.getItemMeta();
						meta2.setOwner(args[3]);
						meta2.setDisplayName(ReportedWhoGUI);
						ArrayList<String> itemdesc3 = new ArrayList<String>();
						itemdesc3.add("§2"+args[3]);
						meta2.setLore(itemdesc3);
						skull2.setItemMeta(meta2);
						
						ItemStack grund = new ItemStack(Material.PAPER); //Reason
						ItemMeta grundmeta = grund.getItemMeta();
						grundmeta.setDisplayName(ReasonGUI);
						ArrayList<String> itemdesc2 = new ArrayList<String>();
						itemdesc2.add("§c"+args[2]);
						grundmeta.setLore(itemdesc2);
						grund.setItemMeta(grundmeta);
						
						// This local shadows Main.ghost, which is why the team is later reached as
						// Main.ghost; "§7Ghost-Mode" is matched literally by ReportGUI.
						ItemStack ghost = new ItemStack(Material.ENDER_PEARL); //Ghost
						ItemMeta ghostmeta = ghost.getItemMeta();
						ArrayList<String> ghostdesc = new ArrayList<String>();
						ghostmeta.setDisplayName("§7Ghost-Mode");
						ghostdesc.add("§c"+args[1]);
						ghostmeta.setLore(ghostdesc);
						ghost.setItemMeta(ghostmeta);
						
						ItemStack ip = new ItemStack(Material.ANVIL); //IP-Address
						ItemMeta ipmeta = ip.getItemMeta();
						ipmeta.setDisplayName(IPAddressGUI);
						ArrayList<String> ipdesc = new ArrayList<String>();
						// getAddress is a socket address whose text form holds both host and port.
						ipdesc.add("§4"+(target == null ? "" : target.getAddress()));
						ipmeta.setLore(ipdesc);
						ip.setItemMeta(ipmeta);
						
						
						inv.setItem(0, skull1);
						inv.setItem(2, skull2);
						inv.setItem(4, grund);
						inv.setItem(6, ghost);
						inv.setItem(8, ip);
						p.openInventory(inv);
						return true;
						
					}else
						p.sendMessage(NoPerm);
					// Reached after the NoPerm message.
					return false;
					
					}else 
							if(args.length == 1) {
								if(args[0].equalsIgnoreCase("ghost")) {
									if(p.hasPermission("report.ghost")) {
										ItemStack Navi = new ItemStack(Material.COMPASS);
										ItemMeta Navimeta = Navi.getItemMeta();
										Navimeta.setDisplayName("§1Navigator");
										Navi.setItemMeta(Navimeta);
										// Team membership is the toggle state, so running the
										// command twice switches ghost mode on and then off.
										if(Main.ghost.hasPlayer(p) == false) {
											p.sendMessage(Prefix+"§7Ghost-Mode: "+GhostOn);
											Main.addPlayer(p);
											// Overwrites whatever sits in hotbar slot 0.
											p.getInventory().setItem(0, Navi);
											return true;
										}else {
											p.sendMessage(Prefix+"§7Ghost-Mode: "+GhostOff);
											Main.removePlayer(p);
											// Removes stacks equal to this one-item compass named
											// Navigator; a renamed or stacked compass stays.
											p.getInventory().remove(Navi);
											return true;
										}
									}else
										p.sendMessage(NoPerm);
								}else
									p.sendMessage(Usage);
								// Reached when report.ghost is missing or the single argument is
								// not "ghost".
								return false;
							}else {
									p.sendMessage(Usage);
									return false;
							}
		}
		
		
	
		}
		
		
		// Only the two-argument branch finishes the loop, so this always yields true.
		return args.length == 2;
	}

}
