/*
 * Cancels every inventory click for all players and inventories, so no clicked item can be moved
 * or taken.
 */
package de.Garbeno.events;

import de.Garbeno.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClick implements Listener{
	
	Main pl;
	public InventoryClick(Main pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e)
	{
		e.setCancelled(true);
	}
}
