/*
 * Cancels every click in the window titled "> Report-System" so its items stay in place, and turns
 * ghost mode on or off when the ender pearl named Ghost-Mode is clicked there. toggleGhost picks
 * the direction from membership in Main.ghost and gives or takes back a compass named Navigator in
 * slot 0.
 */
package de.selnedor.report;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReportGUI implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		if(e.getInventory().getName().equals("§8> §cReport-System")) {
			e.setCancelled(true);
			if(item != null && item.getType() == Material.ENDER_PEARL && "§7Ghost-Mode".equals(item.getItemMeta().getDisplayName())) {
				toggleGhost(p);
			}
		}
	}
	
	public static void toggleGhost(Player p) {
		ItemStack Navi = new ItemStack(Material.COMPASS);
		ItemMeta Navimeta = Navi.getItemMeta();
		Navimeta.setDisplayName("§1Navigator");
		Navi.setItemMeta(Navimeta);
		if(!Main.ghost.hasPlayer(p)) {
			p.sendMessage(Main.Prefix + "§7Ghost-Mode: §2On");
			Main.addPlayer(p);
			p.getInventory().setItem(0, Navi);
		}
		else {
			p.sendMessage(Main.Prefix + "§7Ghost-Mode: §cOff");
			Main.removePlayer(p);
			// Finds the compass by equality with a newly built named compass, not by slot.
			p.getInventory().remove(Navi);
		}
	}
	
}
