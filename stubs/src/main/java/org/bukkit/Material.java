/* Stands in for the Bukkit 1.12.2 API, which no registry reachable here serves: only the members that are called, written from their callers. */
package org.bukkit;

public enum Material {
	AIR, WATER_BUCKET, LAVA_BUCKET, FLINT_AND_STEEL, EMERALD, FURNACE, TNT, RED_ROSE, OBSIDIAN, REDSTONE, LAPIS_BLOCK,
	QUARTZ, ENDER_PORTAL_FRAME, IRON_SWORD, ENCHANTMENT_TABLE, FIREBALL, SLIME_BALL, TORCH, NOTE_BLOCK, BLAZE_ROD
}
