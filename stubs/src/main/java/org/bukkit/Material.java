// Stand-in for the Bukkit API: the item types the plug-ins use.
package org.bukkit;

public enum Material {
	AIR, ANVIL, PAPER, COMPASS, ENDER_PEARL, SKULL_ITEM
}
