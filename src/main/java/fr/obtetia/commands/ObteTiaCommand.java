/*
 * Handles the plugin's command: a single "reload" argument, in any case, rereads the configuration
 * and confirms to the sender; anything else returns false.
 */
package fr.obtetia.commands;

import fr.obtetia.ObteTia;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ObteTiaCommand implements CommandExecutor {

	private final ObteTia plugin;

	public ObteTiaCommand(ObteTia plugin) {

		this.plugin = plugin;

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) return false;

		plugin.reloadConfig();

		// The prefix is read after the reload, so an edited prefix shows at once.
		sender.sendMessage(ChatColor.GREEN + plugin.getConfig().getString("messages.prefix") + "Configuration rechargée !");

		return true;

	}

}
