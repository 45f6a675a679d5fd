/*
 * Bukkit plugin entry point that wires the anti-cheat checks together. On enable it stores itself
 * in a static field and writes the bundled default config if none exists. It then binds the
 * obtetia command to its executor and registers four listeners, each of which reads its own
 * settings from this plugin's shared config on every event. Finally it logs a startup banner.
 */
package fr.obtetia;

import fr.obtetia.commands.ObteTiaCommand;
import fr.obtetia.listeners.AntiFastBreakListener;
import fr.obtetia.listeners.AntiFastPlaceListener;
import fr.obtetia.listeners.AntiFlyListener;
import fr.obtetia.listeners.AntiSpamListener;

import org.bukkit.plugin.java.JavaPlugin;

public class ObteTia extends JavaPlugin {

	/**
	 * Set only in onEnable, so getInstance returns null until the plugin is enabled.
	 */
	private static ObteTia instance;

	@Override
	public void onEnable() {
		instance = this;

		// Runs before the listeners are registered, so config reads on a fresh install find the
		// default keys rather than missing ones.
		saveDefaultConfig();

		// Commande
		getCommand("obtetia").setExecutor(new ObteTiaCommand(this));

		// Listeners
		getServer().getPluginManager().registerEvents(new AntiSpamListener(this), this);
		getServer().getPluginManager().registerEvents(new AntiFastPlaceListener(this), this);
		getServer().getPluginManager().registerEvents(new AntiFastBreakListener(this), this);
		getServer().getPluginManager().registerEvents(new AntiFlyListener(this), this);

		// ================= INFOS =================

		getLogger().info("==============================");
		getLogger().info(" ObteTia V1 activé !");
		getLogger().info(" AntiSpam chargé !");
		getLogger().info(" AntiFastPlace chargé !");
		getLogger().info(" AntiFastBreak chargé !");
		getLogger().info(" AntiFly chargé !");
		getLogger().info("==============================");
	}

	@Override
	public void onDisable() {
		getLogger().info("ObteTia désactivé.");
	}

	public static ObteTia getInstance() {
		return instance;
	}
}
