/*
 * Checks that only a right click while holding the trail item opens the menu, and only for players
 * with trails.use.
 */
package de.Garbeno;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RightClickTest {
	@Test
	public void aRightClickOnTheTrailItemOpensTheMenu() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use", "join Alex", "Steve hold 4", "Alex hold 4");
		assertEquals("", trails.play("Steve left"));
		StandIn.assertMenu("Steve", trails.play("Steve right"));
		assertEquals("Alex: §8[§6Trails§8] §cDazu hast du keine Rechte.\n", trails.play("Alex right"));
		// Slot 0 holds no trail item, so the right click does nothing.
		assertEquals("", trails.play("Steve hold 0", "Steve right"));
	}
}
