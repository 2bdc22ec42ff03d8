// Stand-in for the Bukkit API: a team's players and settings.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Stores its settings only for toString to show; unlike Bukkit's, they change nothing that players
 * see.
 */
public class Team {

	private final String name;
	private final Set<String> players = new HashSet<>();
	private NameTagVisibility nameTagVisibility = NameTagVisibility.ALWAYS;
	private boolean canSeeFriendlyInvisibles;

	Team(String name) {
		this.name = name;
	}

	public void setNameTagVisibility(NameTagVisibility visibility) {
		nameTagVisibility = visibility;
	}

	public void setCanSeeFriendlyInvisibles(boolean canSee) {
		canSeeFriendlyInvisibles = canSee;
	}

	public void addPlayer(Player player) {
		players.add(player.getName());
	}

	public boolean removePlayer(Player player) {
		return players.remove(player.getName());
	}

	public boolean hasPlayer(Player player) {
		return players.contains(player.getName());
	}

	@Override
	public String toString() {
		return name + " (name tags " + nameTagVisibility + ", friendly invisibles seen " + canSeeFriendlyInvisibles + ")";
	}
}
