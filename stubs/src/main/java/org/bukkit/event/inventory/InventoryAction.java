/* Stands in for the Bukkit 1.12.2 API, which no registry reachable here serves: only the members that are called, written from their callers. */
package org.bukkit.event.inventory;

public enum InventoryAction {
	PICKUP_ALL
}
