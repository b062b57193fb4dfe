package de.Garbeno.particleapi;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * Partikel der Trails, gezeigt über die Particle-API von Bukkit 1.12.2
 */
public enum ParticleEffect {
	DRIP_WATER, DRIP_LAVA, FLAME, VILLAGER_HAPPY, VILLAGER_ANGRY, EXPLOSION_NORMAL, HEART, PORTAL, REDSTONE,
	CLOUD, SPELL_WITCH, CRIT_MAGIC, CRIT, ENCHANTMENT_TABLE, FIREWORKS_SPARK, SLIME, SMOKE_NORMAL, NOTE;

	/**
	 * Zeigt amount Partikel um center, verteilt um die Offsets, jedem Spieler der Welt im Umkreis von range Blöcken
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range)
	{
		// Each constant's name must match a Bukkit Particle constant exactly, or valueOf throws
		// IllegalArgumentException.
		Particle particle = Particle.valueOf(name());
		for(Player p : center.getWorld().getPlayers())
		{
			// Players come from the center's own world, so distance never mixes worlds; the range
			// bound is inclusive.
			if(p.getLocation().distance(center) <= range)
			{
				p.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}
}
