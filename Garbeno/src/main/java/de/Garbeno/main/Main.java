/*
 * Plugin entry point: on enable it binds the trails command to CMD_Trails, registers the
 * inventory-click, move and trail-item listeners, makes sure the config has its default keys, and
 * logs a configured start message; on disable it saves the config and logs a stop message. Both
 * messages carry the colour-translated Prefix value.
 */
package de.Garbeno.main;

import de.Garbeno.commands.CMD_Trails;
import de.Garbeno.events.InventoryClick;
import de.Garbeno.events.MoveEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	Main plugin;
	/**
	 * Prefix, welches vor jeder Config Nachricht gesendet wird
	 */
	public String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
	
	public Inventory inv = null;
	
	
	
	/**
	 * Es werden alle Befehle, Listeners + Config gestartet
	 */
	public void onEnable()
	{
		loadCommands();
		loadEvents();
		loadConfig();
		
		saveDefaultConfig();
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + getConfig().getString("Started")));
	}
	
	public void onDisable()
	{
		saveConfig();
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + getConfig().getString("Stopped")));
	}
	
	
	void loadCommands()
	{
		// getCommand only finds commands declared in plugin.yml.
		getCommand("trails").setExecutor(new CMD_Trails(this));
	}
	
	
	void loadConfig()
	{
		// Copies keys that exist in the bundled default config but are missing from the live one,
		// and saveConfig then writes the result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	
	void loadEvents()
	{
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(new InventoryClick(this), this);
		pm.registerEvents(new MoveEvent(this), this);
		pm.registerEvents(new TrailItem(this), this);
	}
	
	
}
