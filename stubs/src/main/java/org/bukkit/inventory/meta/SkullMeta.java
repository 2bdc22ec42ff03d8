// Stand-in for the Bukkit API: a skull's meta, which also names whose head it shows.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return super.toString() + (owner == null ? "" : " owner " + owner);
	}
}
