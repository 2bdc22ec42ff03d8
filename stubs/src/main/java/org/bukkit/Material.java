// Stand-in for the Bukkit API: the item types the plug-ins use, with their type ids.
package org.bukkit;

public enum Material {
	AIR(0), ANVIL(145), PAPER(339), COMPASS(345), ENDER_PEARL(368), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) if (m.id == id) return m;
		return null;
	}
}
