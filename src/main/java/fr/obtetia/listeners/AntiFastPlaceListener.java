/*
 * Throttles block placing per player. A placement that comes within the configured delay of that
 * player's last accepted placement is cancelled, and the player gets a chat warning.
 */
package fr.obtetia.listeners;

import fr.obtetia.ObteTia;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class AntiFastPlaceListener implements Listener {

	private final ObteTia plugin;

	/**
	 * Maps each player's UUID to the time, in milliseconds, of their last placement that was
	 * allowed through.
	 */
	private final HashMap<UUID, Long> lastPlace = new HashMap<>();

	public AntiFastPlaceListener(ObteTia plugin) {

		this.plugin = plugin;

	}

	@EventHandler
	public void onPlace(BlockPlaceEvent event) {

		Player player = event.getPlayer();

		if (player.hasPermission("obtetia.bypass")) return;

		if (!plugin.getConfig().getBoolean("checks.fastplace.enabled")) return;

		long now = System.currentTimeMillis();

		long delay = plugin.getConfig().getLong("checks.fastplace.delay");

		UUID uuid = player.getUniqueId();

		if (lastPlace.containsKey(uuid)) {

			long last = lastPlace.get(uuid);

			// Example: with delay 50, last 2000 and now 2030, the gap is 30, so the placement is
			// cancelled. Rejected attempts never update the map, so rapid retries do not push the
			// window forward.
			if (now - last < delay) {

				event.setCancelled(true);

				player.sendMessage(ChatColor.RED + plugin.getConfig().getString("messages.prefix") + "Placement trop rapide détecté !");

				return;

			}

		}

		lastPlace.put(uuid, now);

	}

}
