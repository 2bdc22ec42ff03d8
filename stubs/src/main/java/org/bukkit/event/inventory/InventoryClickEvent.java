// Stand-in for the Bukkit API: a click on a slot of the window a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Holds the clicker, inventory, item and slot type given to it; unlike Bukkit's, this class
 * extends no Event type.
 */
public class InventoryClickEvent {

	private final Player whoClicked;
	private final Inventory inventory;
	private final ItemStack currentItem;
	private final InventoryType.SlotType slotType;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem, InventoryType.SlotType slotType) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.currentItem = currentItem;
		this.slotType = slotType;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
