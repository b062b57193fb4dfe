/* Stands in for the Bukkit 1.12.2 API, which no registry reachable here serves: only the members that are called, written from their callers. */
package org.bukkit;

public enum Particle {
	DRIP_WATER, DRIP_LAVA, FLAME, VILLAGER_HAPPY, VILLAGER_ANGRY, EXPLOSION_NORMAL, HEART, PORTAL, REDSTONE,
	CLOUD, SPELL_WITCH, CRIT_MAGIC, CRIT, ENCHANTMENT_TABLE, FIREWORKS_SPARK, SLIME, SMOKE_NORMAL, NOTE
}
