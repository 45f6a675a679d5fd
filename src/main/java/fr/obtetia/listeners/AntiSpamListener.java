/*
 * Rejects chat messages sent within the configured delay of the player's last accepted message.
 * Its settings live under the spam keys rather than checks.
 */
package fr.obtetia.listeners;

import fr.obtetia.ObteTia;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSpamListener implements Listener {

	private final ObteTia plugin;

	/**
	 * A concurrent map because AsyncPlayerChatEvent can fire off the main server thread.
	 */
	private final ConcurrentHashMap<UUID, Long> lastMessage = new ConcurrentHashMap<>();

	public AntiSpamListener(ObteTia plugin) {

		this.plugin = plugin;

	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {

		Player player = event.getPlayer();

		if (player.hasPermission("obtetia.bypass")) return;

		if (!plugin.getConfig().getBoolean("spam.enabled")) return;

		long now = System.currentTimeMillis();

		long delay = plugin.getConfig().getLong("spam.delay");

		if (lastMessage.containsKey(player.getUniqueId())) {

			long last = lastMessage.get(player.getUniqueId());

			// Example: with delay 2000, a message 1500 ms after the last accepted one is
			// cancelled. A message 2000 ms or more after it passes and becomes the new reference
			// time.
			if (now - last < delay) {

				event.setCancelled(true);

				player.sendMessage(ChatColor.RED + plugin.getConfig().getString("messages.prefix") + "Ne spammez pas !");

				return;

			}

		}

		lastMessage.put(player.getUniqueId(), now);

	}

}
