/*
 * Guards the report view opened by ReportCommand: clicks on its items, recognised by display name,
 * are cancelled so the items cannot be taken. The Ghost-Mode item toggles ghost mode and the
 * Navigator compass the same way as /report ghost.
 */
package de.selnedor.report;

import static de.selnedor.report.Main.*;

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
		// Assumes the clicker is a player.
		Player p = (Player) e.getWhoClicked();
		
		// getName returns the inventory title on this API, matched case-insensitively against the
		// title ReportCommand sets.
		if (e.getInventory().getName().equalsIgnoreCase("§8> §cReport-System")) {
			// Empty slots and unnamed items return early, so those clicks are not cancelled.
			if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
			// Names are compared with the translated config texts, so editing them in config.yml
			// keeps the matches consistent.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ReportedWhoGUI)) {
				e.setCancelled(true);
			} else
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ReportedPlayerGUI)) {
					e.setCancelled(true);
			} else
					if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Ghost-Mode")) {
						e.setCancelled(true);
						ItemStack Navi = new ItemStack(Material.COMPASS);
						ItemMeta Navimeta = Navi.getItemMeta();
						Navimeta.setDisplayName("§1Navigator");
						Navi.setItemMeta(Navimeta);
						// The toggle uses the same Ghost team state as the command, so either path
						// can undo the other.
						if (!Main.ghost.hasPlayer(p)) {
							p.sendMessage(Prefix + "§7Ghost-Mode: " + GhostOn);
							Main.addPlayer(p);

							p.getInventory().setItem(0, Navi);

						} else {
							p.sendMessage(Prefix + "§7Ghost-Mode: " + GhostOff);
							Main.removePlayer(p);
							p.getInventory().remove(Navi);
						}
				} else
						if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ReasonGUI)) {
						e.setCancelled(true);
				} else
						if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(IPAddressGUI)) {
						e.setCancelled(true);
				}
							
				

		}
	}

}
