// Minecraft server stand-in: runs the plug-in and plays console lines.
package org.bukkit.stub;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, PluginManager {

	private final Map<String, PluginCommand> commands = new HashMap<>();

	private final Map<String, StubPlayer> players = new HashMap<>();

	private final List<Listener> listeners = new ArrayList<>();

	private final JavaPlugin plugin;

	public StubServer(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put("/" + name, new PluginCommand());
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) System.out.println(server.play(in.nextLine()));
		server.plugin.onDisable();
	}

	public String play(String line) {
		try {
			return play(line.trim().split(" +"));
		} catch (RuntimeException e) {
			return "Unknown command.";
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String play(String[] words) throws Exception {
		StubPlayer player = players.computeIfAbsent(words[0], StubPlayer::new);
		switch (words[1]) {
			case "chat": return fire(new AsyncPlayerChatEvent(player));
			case "place": return fire(new BlockPlaceEvent(player));
			case "break": return fire(new BlockBreakEvent(player));
			case "move":
				if (!words[3].matches("ground|air|flying|gliding")) break;
				player.location = new Location(0, Double.parseDouble(words[2]), 0);
				player.state = words[3];
				return fire(new PlayerMoveEvent(player)) + " " + player.location;
			case "gamemode":
				player.gameMode = GameMode.valueOf(words[2].toUpperCase());
				return "done";
			case "perm":
				player.permissions.add(words[2]);
				return "done";
		}
		// Any other line runs a command; an unknown one throws, so it answers "Unknown command."
		return String.valueOf(commands.get(words[1]).execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length)));
	}

	private String fire(PlayerEvent event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Only public methods are found, and handlers run in list order; Bukkit also finds
				// private handlers and orders them by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
		return event.isCancelled() ? "cancelled" : "done";
	}

	/**
	 * The plugin argument is ignored; Bukkit ties each listener to its plugin and refuses a
	 * disabled one.
	 */
	@Override public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

	@Override public PluginManager getPluginManager() { return this; }

	@Override public PluginCommand getPluginCommand(String name) { return commands.get("/" + name); }

	private class StubPlayer implements Player {
		private final String name;
		private final List<String> permissions = new ArrayList<>();
		private GameMode gameMode = GameMode.SURVIVAL;
		private Location location;
		private String state;

		StubPlayer(String name) { this.name = name; }
		@Override public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
		@Override public String getName() { return name; }
		/**
		 * Only nodes added by a perm line count; Bukkit also grants plugin.yml defaults and op
		 * rights.
		 */
		@Override public boolean hasPermission(String node) { return permissions.contains(node); }
		@Override public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
		@Override public GameMode getGameMode() { return gameMode; }
		@Override public boolean isGliding() { return state.equals("gliding"); }
		@Override public boolean isFlying() { return state.equals("flying"); }
		@Override public boolean isOnGround() { return state.equals("ground"); }
		@Override public Location getLocation() { return location; }
		@Override public boolean teleport(Location to) { location = to; return true; }
	}
}
