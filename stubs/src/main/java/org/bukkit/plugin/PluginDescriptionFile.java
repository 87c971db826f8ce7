// Stand-in for Bukkit's PluginDescriptionFile (stubs/, not part of the plug-in): what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream) {
		values = new Yaml().load(stream);
	}

	public String getName() {
		// Missing keys give the text "null" here; Bukkit rejects a plugin.yml without name,
		// version or main.
		return String.valueOf(values.get("name"));
	}

	public String getVersion() {
		return String.valueOf(values.get("version"));
	}

	public String getMain() {
		return String.valueOf(values.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		Map<String, Object> commands = (Map<String, Object>) values.get("commands");
		return commands == null ? Collections.<String, Object>emptyMap() : commands;
	}
}
