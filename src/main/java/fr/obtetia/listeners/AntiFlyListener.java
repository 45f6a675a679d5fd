/*
 * Counts consecutive move events that a player spends off the ground while not flying or gliding.
 * Touching ground records the position and clears the count. When the count reaches the configured
 * maximum, the player is teleported back to the last recorded ground position, warned in chat and
 * logged, and the count restarts at zero.
 */
package fr.obtetia.listeners;

import fr.obtetia.ObteTia;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class AntiFlyListener implements Listener {

	private final ObteTia plugin;

	/**
	 * Airborne move count per player UUID, reset to zero whenever the player is on ground.
	 */
	private final HashMap<UUID, Integer> violations = new HashMap<>();
	/**
	 * Latest position where the player was seen on ground, used as the teleport target.
	 */
	private final HashMap<UUID, Location> lastGroundLocation = new HashMap<>();

	public AntiFlyListener(ObteTia plugin) {

		this.plugin = plugin;

	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) {

		Player player = event.getPlayer();

		if (player.hasPermission("obtetia.bypass")) return;

		if (!plugin.getConfig().getBoolean("checks.fly.enabled")) return;

		// Creative and spectator modes allow flight, so those players are never counted.
		if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) return;

		if (player.isGliding()) return;

		if (player.isFlying()) return;

		if (player.isOnGround()) {

			lastGroundLocation.put(player.getUniqueId(), player.getLocation());

			violations.put(player.getUniqueId(), 0);

			return;

		}

		UUID uuid = player.getUniqueId();

		int vl = violations.getOrDefault(uuid, 0);

		vl++;

		violations.put(uuid, vl);

		int max = plugin.getConfig().getInt("checks.fly.max-violations");

		// Example: with max-violations 10, the tenth airborne move in a row triggers. A max of 0
		// or below triggers on every airborne move, because vl is at least 1 here.
		if (vl >= max) {

			Location safe = lastGroundLocation.get(uuid);

			// With no ground position recorded for this player yet, only the message and the log
			// entry happen.
			if (safe != null) player.teleport(safe);

			player.sendMessage(ChatColor.RED + plugin.getConfig().getString("messages.prefix") + "Vol interdit détecté !");

			plugin.getLogger().warning(player.getName() + " est suspecté de Fly.");

			violations.put(uuid, 0);

		}

	}

}
