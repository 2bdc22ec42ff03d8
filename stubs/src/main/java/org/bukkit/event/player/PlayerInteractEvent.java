// Stand-in for the Bukkit API: a player's click with the item in hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {

	private final Player player;
	private final Action action;

	public PlayerInteractEvent(Player player, Action action) {
		this.player = player;
		this.action = action;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	/** Nothing follows a right-click in the stand-in server, so there is nothing to cancel. */
	public void setCancelled(boolean cancel) {
	}
}
