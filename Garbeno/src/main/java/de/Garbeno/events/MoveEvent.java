/*
 * Draws particle trails: on each player move it checks the player's UUID against the per-trail
 * sets kept statically in CMD_Trails and shows the matching effect at the player's location. The
 * checks are independent ifs, not an else chain, so a player listed in several sets gets several
 * effects on the same move. The sets are only read here; nothing in this listener adds or removes
 * members.
 */
package de.Garbeno.events;

import de.Garbeno.commands.CMD_Trails;
import de.Garbeno.main.Main;
import de.Garbeno.particleapi.ParticleEffect;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener{
	
	Main plugin;
	public MoveEvent(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Bukkit raises PlayerMoveEvent for changes of view as well as of position, so this runs very
	 * often and does eighteen set lookups each time, whether or not the player has any trail.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		
		// Each set is tested by the player's UUID rather than by the Player object.
		if(CMD_Trails.waterdrip.contains(e.getPlayer().getUniqueId()))
		{
			// Almost every trail passes the same arguments, 1, 1, 1, 0, 5, the location and 2.5,
			// so a change meant for all trails has to be repeated in every branch.
			ParticleEffect.DRIP_WATER.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.lavadrip.contains(e.getPlayer().getUniqueId()))
		{
			

			ParticleEffect.DRIP_LAVA.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.flame.contains(e.getPlayer().getUniqueId()))
		{
			

			ParticleEffect.FLAME.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
	
		if(CMD_Trails.happyvillager.contains(e.getPlayer().getUniqueId()))
		{
			

			ParticleEffect.VILLAGER_HAPPY.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.angryvillager.contains(e.getPlayer().getUniqueId()))
		{
			
	
			ParticleEffect.VILLAGER_ANGRY.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.explosion.contains(e.getPlayer().getUniqueId()))
		{
	
			
			ParticleEffect.EXPLOSION_NORMAL.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.love.contains(e.getPlayer().getUniqueId()))
		{
	
			
			ParticleEffect.HEART.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		
		if(CMD_Trails.portal.contains(e.getPlayer().getUniqueId()))
		{
			

			ParticleEffect.PORTAL.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		
		if(CMD_Trails.redstone.contains(e.getPlayer().getUniqueId()))
		{
	
			
			ParticleEffect.REDSTONE.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		
		if(CMD_Trails.color.contains(e.getPlayer().getUniqueId()))
		{
	
			
			// Same REDSTONE effect as the redstone trail, but the fourth argument is 1 instead of
			// 0, so a player in both sets gets two REDSTONE displays per move.
			ParticleEffect.REDSTONE.display(1, 1, 1, 1, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.cloud.contains(e.getPlayer().getUniqueId()))
		{
	
			
			ParticleEffect.CLOUD.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.magic.contains(e.getPlayer().getUniqueId()))
		{
	
			
			// Magic is the only trail that shows two effects at once; the second call uses its own
			// fifth and last arguments, 2 and 1.15, instead of 5 and 2.5.
			ParticleEffect.SPELL_WITCH.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
			ParticleEffect.CRIT_MAGIC.display(1,1,1,0,2,e.getPlayer().getLocation(),1.15);
		}
		
		if(CMD_Trails.crit.contains(e.getPlayer().getUniqueId()))
		{
	
			
			ParticleEffect.CRIT.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		
		if(CMD_Trails.enchantment.contains(e.getPlayer().getUniqueId()))
		{
	
			
			ParticleEffect.ENCHANTMENT_TABLE.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.spark.contains(e.getPlayer().getUniqueId()))
		{
	
			
			ParticleEffect.FIREWORKS_SPARK.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		
		if(CMD_Trails.slime.contains(e.getPlayer().getUniqueId()))
		{
			  
			
			ParticleEffect.SLIME.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		if(CMD_Trails.smoke.contains(e.getPlayer().getUniqueId()))
		{
			 
			
			ParticleEffect.SMOKE_NORMAL.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
		
		if(CMD_Trails.music.contains(e.getPlayer().getUniqueId()))
		{
			  
			
			ParticleEffect.NOTE.display(1, 1, 1, 0, 5, e.getPlayer().getLocation(), 2.5);
		}
		
	}
}
