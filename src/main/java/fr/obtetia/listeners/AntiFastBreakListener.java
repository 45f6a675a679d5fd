/*
 * Throttles block breaking per player. A break that comes within the configured delay of that
 * player's last accepted break is cancelled, and the player gets a chat warning.
 */
package fr.obtetia.listeners;

import fr.obtetia.ObteTia;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class AntiFastBreakListener implements Listener {

	private final ObteTia plugin;

	/**
	 * Maps each player's UUID to the time, in milliseconds, of their last break that was allowed
	 * through.
	 */
	private final HashMap<UUID, Long> lastBreak = new HashMap<>();

	public AntiFastBreakListener(ObteTia plugin) {

		this.plugin = plugin;

	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {

		Player player = event.getPlayer();

		if (player.hasPermission("obtetia.bypass")) return;

		// The enable flag and the delay are read from config on every break rather than cached in
		// the listener.
		if (!plugin.getConfig().getBoolean("checks.fastbreak.enabled")) return;

		long now = System.currentTimeMillis();

		long delay = plugin.getConfig().getLong("checks.fastbreak.delay");

		UUID uuid = player.getUniqueId();

		if (lastBreak.containsKey(uuid)) {

			long last = lastBreak.get(uuid);

			// Example: with delay 100, last 1000 and now 1050, the gap is 50, which is under 100,
			// so the break is cancelled. The return skips the put, so the window counts from the
			// last accepted break.
			if (now - last < delay) {

				event.setCancelled(true);

				player.sendMessage(ChatColor.RED + plugin.getConfig().getString("messages.prefix") + "Casse de bloc trop rapide détectée !");

				return;

			}

		}

		lastBreak.put(uuid, now);

	}

}
