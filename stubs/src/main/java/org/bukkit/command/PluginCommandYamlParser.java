/* Stands in for the Bukkit 1.12.2 API, which no registry reachable here serves: only the members that are called, written from their callers. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
	/** The commands that the plug-in's plugin.yml declares. */
	public static List<Command> parse(Plugin plugin) {
		List<Command> commands = new ArrayList<Command>();
		for (String name : plugin.getDescription().getCommands().keySet()) {
			// Names only; Bukkit also parses aliases.
			commands.add(new PluginCommand(name, plugin));
		}
		return commands;
	}
}
