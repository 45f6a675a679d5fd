// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only two colours here; Bukkit's ChatColor has many more.
	 */
	RED("§c"), GREEN("§a");

	private final String code;

	ChatColor(String code) { this.code = code; }

	@Override
	public String toString() { return code; }
}
