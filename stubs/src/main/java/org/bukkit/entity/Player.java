// Stand-in for the Bukkit API: an online player, who holds the permissions given at join and whose
// messages the stand-in server prints.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final InetSocketAddress address;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory window;
	private Sound lastSound;

	/** The number-th player to join stands at a place and has a port of their own. */
	public Player(String name, Collection<String> permissions, int number) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
		location = new Location("world", number * 10, 64, 0);
		address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000 + number);
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(name, message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void sendMessage(BaseComponent message) {
			ClickEvent click = message.getClickEvent();
			Player.this.sendMessage(message.toPlainText() + (click == null ? "" : " (click: " + click.getValue() + ")"));
		}
	}

	public void openInventory(Inventory inventory) {
		window = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** What is in slot 0, the held slot. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void teleport(Player target) {
		location = target.getLocation();
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		lastSound = sound;
	}

	public Location getLocation() {
		return location;
	}

	/** A text starting with "/" runs that command; any other goes to every player. */
	public void chat(String text) {
		if (text.startsWith("/")) Bukkit.getServer().dispatch(this, text.substring(1));
		else for (Player p : Bukkit.getOnlinePlayers()) p.sendMessage("<" + name + "> " + text);
	}

	/** Clicks a slot of the open window: unless a listener cancels it, the item moves to this player's inventory. */
	public void click(int slot) {
		if (window == null) return;
		InventoryClickEvent click = new InventoryClickEvent(this, window, window.getItem(slot), InventoryType.SlotType.CONTAINER);
		Bukkit.getPluginManager().callEvent(click);
		if (click.isCancelled() || click.getCurrentItem() == null) return;
		window.setItem(slot, null);
		inventory.addItem(click.getCurrentItem());
	}

	/** Tells this player where they stand and what they hold and see. */
	public void look() {
		sendMessage("at " + location + ", " + gameMode + ", effects " + effects.keySet() + ", teams "
				+ Bukkit.getScoreboardManager().getMainScoreboard().getTeams().stream().filter(t -> t.hasPlayer(this)).toList()
				+ ", last sound " + lastSound);
		sendMessage("inventory" + inventory);
		if (window != null) sendMessage("window \"" + window.getName() + "\"" + window);
	}
}
