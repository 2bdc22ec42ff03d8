/*
 * Handles /report for players only and picks a behaviour by argument count. Two arguments file a
 * report: every online holder of report.see gets the details plus a clickable line that reruns the
 * command as "/report gui <name> <reason> <reporter>". That four-argument form opens a nine-slot
 * view for a report.see holder showing both heads, the reason, a Ghost-Mode pearl and the reported
 * player's address. One argument "ghost" toggles ghost mode through ReportGUI for report.ghost
 * holders.
 */
package de.selnedor.report;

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

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		
		 // Zero or three arguments match no form; returning false also lets Bukkit print the
		 // command's usage text.
		 if(args.length == 3 || args.length == 0){
			 p.sendMessage(Main.Prefix + "§cUsage: /report [Name] [Reason]");
				return false;
		 }
		 else {
			 // Only the two-argument form needs the loop. The four- and one-argument branches
			 // return on the first pass, and since the sender is an online player there is always
			 // at least one pass.
			 for(Player all : Bukkit.getOnlinePlayers()) {
				 
				 if(args.length == 2) {
				    if(all.hasPermission("report.see")) {
				    	all.sendMessage("");
				    	all.sendMessage("§3New Report!");
				    	all.sendMessage("§3Reported Player: §c" + args[0]);
				    	all.sendMessage("§3Player who reported: §a" + p.getName());
				    	all.sendMessage("§3Reason: §c" + args[1]);
				    	all.sendMessage("");
				    	TextComponent tc = new TextComponent();
				    	tc.setText("§3[GUI/Infos]");
				    	// The click sends four arguments (gui, name, reason, reporter), so
				    	// args[1], args[2] and args[3] in that call hold this call's args[0],
				    	// args[1] and the reporter's name. The reason must be a single word to
				    	// reach here as args[1].
				    	tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/report gui " + args[0] + " " + args[1] + " " + p.getName()));
				    	all.spigot().sendMessage(tc);
				    	all.sendMessage("");
				    	
				     }
				     
				
					 
					 
				 }
				 else if  (args.length == 4) { 
					 // args[0] is expected to be "gui" but is not checked. target is null when the
					 // named player is offline, and the address line then stays empty.
					 Player target = Bukkit.getPlayer(args[1]);
					 if(p.hasPermission("report.see")) {
						 
						 
						 Inventory inv = Bukkit.createInventory(null, 9, "§8> §cReport-System");
						 ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						 SkullMeta meta = (SkullMeta) skull.getItemMeta();
						 meta.setOwner(args[1]);
						 meta.setDisplayName("§cReported Player");
						 ArrayList<String> itemdesc1 = new ArrayList<>();
						 itemdesc1.add("§c" + args[1]);
						 meta.setLore(itemdesc1);
						 skull.setItemMeta(meta);
						 
						 ItemStack skull1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						 SkullMeta meta1 = (SkullMeta) skull1.getItemMeta();
						 meta1.setOwner(args[3]);
						 meta1.setDisplayName("§2Player who reported");
						 ArrayList<String> itemdesc3 = new ArrayList<>();
						 itemdesc3.add("§2"+args[3]);
						 meta1.setLore(itemdesc3);
						 skull1.setItemMeta(meta1);
						  
						 ItemStack grund = new ItemStack(Material.PAPER);
						 ItemMeta grundmeta = grund.getItemMeta();
						 grundmeta.setDisplayName("§cReason:");
						 ArrayList<String> itemdesc2 = new ArrayList<>();
						 itemdesc2.add("§c" + args[2]);
						 grundmeta.setLore(itemdesc2);						 
						 grund.setItemMeta(grundmeta);
						 
						 
						 ItemStack ghost = new ItemStack(Material.ENDER_PEARL);
						 ItemMeta ghostmeta = ghost.getItemMeta();
						 ArrayList<String> ghostdesc = new ArrayList<>();
						 ghostmeta.setDisplayName("§7Ghost-Mode");
						 ghostdesc.add("§c" + args[1]);
						 ghostmeta.setLore(ghostdesc);						 
						 ghost.setItemMeta(ghostmeta);
						 
						 ItemStack ip = new ItemStack(Material.ANVIL);
						 ItemMeta ipmeta = ip.getItemMeta();
						 ipmeta.setDisplayName("§4IP-Address:");
						 ArrayList<String> ipdesc = new ArrayList<>();
						 ipdesc.add("§4" + (target == null ? "" : target.getAddress()));
						 ipmeta.setLore(ipdesc);						 
						 ip.setItemMeta(ipmeta);
						 
						 // The even slots 0, 2, 4, 6 and 8 leave a gap between each of the five
						 // items in the single row.
						 inv.setItem(0, skull);
						 inv.setItem(2, skull1);
						 inv.setItem(4, grund);
						 inv.setItem(6, ghost);
						 inv.setItem(8, ip);
						 
						 p.openInventory(inv);
						 
						 return true;
						 
						 
					 
					 }
					 
					 else {
						 p.sendMessage(Main.NoPerm);
						 return false;
					 }
					 
					 
				 }
				 else if(args.length == 1) {
					 
					 if(args[0].equalsIgnoreCase("ghost")) {
						 
						 if(p.hasPermission("report.ghost")) {
							 
							 // ReportGUI decides whether to add or remove the player.
							 ReportGUI.toggleGhost(p);
							 return true;
						 }
						 
						 else {
							 p.sendMessage(Main.NoPerm);
							 return false;
						 }
						 
					 }
					 
					 else {
						 p.sendMessage(Main.Prefix + "§cUsage: /report [Name] [Reason]");
						 return false;
					 }
				 }
				 
				 else {
					 p.sendMessage(Main.Prefix + "§cUsage: /report [Name] [Reason]");	 
					 return false;
				 }
				 
				 
				 
			 }
			 
			
			 
		}
		

	// Only the two-argument form gets here, so this returns true after the broadcast.
	return args.length == 2;
	}
	
	
	
	
}
