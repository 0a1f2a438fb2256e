// Stand-in for Bukkit's API: YAML through snakeyaml; the path "A.b" is key b of section A.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		try {
			values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (values == null)
			values = new LinkedHashMap<>();
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		copyDefaults = value;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public int getInt(String path) {
		return get(path).intValue();
	}

	public double getDouble(String path) {
		return get(path).doubleValue();
	}

	private Number get(String path) {
		Object value = find(path);
		return (Number) (value instanceof Number ? value : defaults.getOrDefault(path, 0));
	}

	private Object find(String path) {
		Object node = values;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	/**
	 * Read and write errors come back as UncheckedIOException here, whereas Bukkit's save(File)
	 * throws the checked IOException.
	 */
	@SuppressWarnings("unchecked")
	public void save(File file) {
		for (String path : defaults.keySet())
			if (copyDefaults && find(path) == null) {
				String[] keys = path.split("\\.");
				Map<String, Object> section = values;
				for (int i = 0; i < keys.length - 1; i++)
					section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
				section.put(keys[keys.length - 1], defaults.get(path));
			}
		file.getParentFile().mkdirs();
		try {
			// Dumps with snakeyaml's default options, whereas Bukkit's YamlConfiguration writes
			// block style.
			Files.writeString(file.toPath(), new Yaml().dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
