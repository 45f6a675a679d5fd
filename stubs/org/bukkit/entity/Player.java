// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Extends CommandSender directly, whereas Bukkit's Player inherits it through Entity.
 */
public interface Player extends CommandSender {

	UUID getUniqueId();

	GameMode getGameMode();

	boolean isGliding();

	boolean isFlying();

	boolean isOnGround();

	Location getLocation();

	boolean teleport(Location location);
}
