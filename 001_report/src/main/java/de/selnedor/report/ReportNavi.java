/*
 * Right-clicking while holding a compass opens a 54-slot chest with a head for each online player,
 * named after that player. Any click in an inventory whose title contains "Online Players" is
 * cancelled. A report.teleport holder who clicks a head in a container slot is teleported to the
 * player whose name matches the head's display name.
 */
package de.selnedor.report;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ReportNavi implements Listener {

	@EventHandler
	   public void onInteract(PlayerInteractEvent e){
			         
			         if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){ 
			        	 Player player = e.getPlayer();
			        	 // The inventory is created on every right click, even when the compass
			        	 // check below fails.
			        	 Inventory inv = Bukkit.createInventory(null, 9*6, ChatColor.AQUA + "Online Players");
			        	 
			        	 
			         if(player.getItemInHand().getType() == Material.COMPASS){
			        	 
			        	 e.setCancelled(true);
			  			 
			  	         			
			  			 inv.clear();
						for (Player players : Bukkit.getOnlinePlayers()) {
											
									// addItem fills the first free slot in order, so the 54 slots
									// hold up to 54 heads.
									inv.addItem(getSkull(players.getName()));
										
										
								
							
						}
						player.openInventory(inv);
						
			        	
			         }
			         }
			 
			         
		   }

	
	public static ItemStack getSkull(String name){
	        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
	        SkullMeta skullmeta = (SkullMeta) skull.getItemMeta();
	        // SkullTeleport later reads this display name to find the target, so it must stay the
	        // bare player name.
	        skullmeta.setDisplayName(name);
	        skullmeta.setOwner(name);
	        skull.setItemMeta(skullmeta);
	     
	        return skull;
	    } 

	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getName().contains("Online Players")) {
			// Cancelling stops the heads from being taken out, whether or not a teleport follows.
			e.setCancelled(true);
		if(p.hasPermission("report.teleport")) {
			if (e.getSlotType() == InventoryType.SlotType.CONTAINER) {
			SkullTeleport(p, e.getCurrentItem());
			}
		}
		}
	}	
	

			
	
	public void SkullTeleport(Player p, ItemStack item) {
		
		// Rejects empty slots and items that are not heads before the cast below.
		if (item == null || !(item.getItemMeta() instanceof SkullMeta)) {
			return;
		}
		
		SkullMeta skullmeta = (SkullMeta)item.getItemMeta();
		
		// The lookup is by name, so if that player has logged off since the menu opened this
		// returns null and no teleport happens.
		Player target = Bukkit.getPlayer(skullmeta.getDisplayName());
		if (item.getType() != Material.AIR && 
				item != null && skullmeta.getDisplayName() 
				!= null && 
				Bukkit.getPlayer(skullmeta.getDisplayName()) != null) {
			p.teleport(target);
			p.sendMessage(Main.Prefix + "§3You have been teleportet to §2" 
		+ target.getName());
		
		}
		
		
		
		
	}
	
}
