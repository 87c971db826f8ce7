// Stand-in for Bukkit's FileConfiguration (stubs/, not part of the plug-in): a YAML file read with SnakeYAML, values found by dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<?, ?> root;

	/**
	 * Bukkit's FileConfiguration is abstract with no File constructor; this stub parses the file
	 * itself.
	 */
	public FileConfiguration(File file) throws IOException {
		InputStream stream = new FileInputStream(file);
		try {
			Map<?, ?> loaded = new Yaml().load(stream);
			root = loaded == null ? Collections.emptyMap() : loaded;
		} finally {
			stream.close();
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map))
				return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0L;
	}
}
