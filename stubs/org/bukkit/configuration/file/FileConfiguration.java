// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	private final Object root;

	public FileConfiguration(Object root) { this.root = root; }

	/**
	 * Bukkit's getters fall back to a defaults section before null, false or 0; this stub has
	 * none.
	 */
	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public long getLong(String path) { return get(path) instanceof Number number ? number.longValue() : 0; }

	public int getInt(String path) { return (int) getLong(path); }
}
