// Stand-in for the Bukkit API: a window's or a player's slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.StringJoiner;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item into the first empty slot; what finds none is left out. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot >= 0) items[slot] = item;
		}
	}

	/** Empties each slot that holds an item equal to the given one. */
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) if (item.equals(items[i])) items[i] = null;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/** The filled slots, as ": 0 COMPASS "Navigator"; 4 ...". */
	@Override
	public String toString() {
		StringJoiner slots = new StringJoiner("; ", ": ", "");
		for (int i = 0; i < items.length; i++) if (items[i] != null) slots.add(i + " " + items[i]);
		return slots.toString();
	}
}
