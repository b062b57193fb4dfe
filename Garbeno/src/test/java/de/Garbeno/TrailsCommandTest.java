/*
 * Checks /trails: a player with trails.use gets the menu, while extra arguments, a missing
 * permission or a console sender are refused.
 */
package de.Garbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.bukkit.Bukkit;
import org.junit.Test;

public class TrailsCommandTest {
	@Test
	public void trailsOpensTheMenu() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use");
		StandIn.assertMenu("Steve", trails.play("Steve /trails"));
	}

	@Test
	public void anArgumentOrAMissingPermissionIsRefused() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use", "join Alex");
		// Any argument gets the usage message, even from a player who holds the permission.
		assertEquals("Steve: §8[§6Trails§8] §cBitte benutze nur §e/trails§c.\n", trails.play("Steve /trails now"));
		assertEquals("Alex: §8[§6Trails§8] §cDazu hast du keine Rechte.\n", trails.play("Alex /trails"));
	}

	@Test
	public void theConsoleGetsNoMenuAndNoCrash() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use");
		// The console cannot open a menu, so the executor returns false without throwing.
		assertFalse(Bukkit.getServer().getPluginCommand("trails").execute(Bukkit.getConsoleSender(), "trails", new String[0]));
		// Nor does the console get any message.
		assertEquals("", trails.play());
	}
}
