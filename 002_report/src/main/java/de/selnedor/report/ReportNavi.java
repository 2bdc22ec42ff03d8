/*
 * Turns a compass into a teleport menu. Right-clicking while holding a compass opens a 54-slot
 * view holding one skull per online player, each named after that player. A click in that view is
 * always cancelled. Holders of report.teleport are teleported to the player named on the clicked
 * skull.
 */
package de.selnedor.report;

import static de.selnedor.report.Main.Prefix;

import org.bukkit.Bukkit;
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
	public void onInteract(PlayerInteractEvent e) {
		// Left clicks and physical actions are ignored.
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        Player player = e.getPlayer();
        // Built on every right click, but only opened when a compass is held.
        final Inventory inv = Bukkit.createInventory(null, 54, "§bOnline Players");
       
        // Any compass opens the menu, not only the Navigator handed out by ghost mode.
        if(player.getItemInHand().getType() == Material.COMPASS) {
            e.setCancelled(true);
            inv.clear();
            // addItem fills slots in order; with more than 54 players the skulls that do not fit
            // are left out of the view.
            for(Player players : Bukkit.getOnlinePlayers()) {
               inv.addItem(getSkull(players.getName()));
            }
 
            player.openInventory(inv);
            return;
        }
       
        
    }
	
	public static ItemStack getSkull(final String name) {
        final ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        final SkullMeta skullmeta =(SkullMeta) skull.getItemMeta();
        // The display name doubles as the key SkullTeleport uses to look up the target.
        skullmeta.setDisplayName(name);
        skullmeta.setOwner(name);
        skull.setItemMeta(skullmeta);
       
        return skull;
    }
	
	   @EventHandler
	    public void onInventoryClick(final InventoryClickEvent e) {       
	        final Player p = (Player) e.getWhoClicked();
	        // Cancelling before the permission check keeps every skull in place, even for players
	        // who may not teleport.
	        if (e.getInventory().getName().contains("§bOnline Players")) {
	            e.setCancelled(true);
	            if(!p.hasPermission("report.teleport")) return;
	            // Other slot types, such as hotbar and armour slots, are skipped; non-skull items
	            // are rejected inside SkullTeleport.
	            if(e.getSlotType() == InventoryType.SlotType.CONTAINER) {
	                SkullTeleport(p, e.getCurrentItem());
	            }
	        }
	    }
		
		/**
		 * Resolves the target from the skull's display name, as set by getSkull.
		 */
		public void SkullTeleport(final Player p, final ItemStack item) {
	        // Empty slots and non-skull items name no player to teleport to
	        if(item == null || !(item.getItemMeta() instanceof SkullMeta)) return;
	        final SkullMeta skullmeta = (SkullMeta)item.getItemMeta();
	        final Player target = Bukkit.getPlayer(skullmeta.getDisplayName());
	       
	        if(item.getType() != Material.AIR && item != null && skullmeta.getDisplayName() != null) {
	            // The player may have left after the menu was built; then nothing happens.
	            if(Bukkit.getPlayer(skullmeta.getDisplayName()) == null) return;
	            p.teleport(target);
	            p.sendMessage(Prefix + "§3You have been teleportet");
	           
	        }
	        }

}
