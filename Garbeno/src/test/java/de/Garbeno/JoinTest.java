/*
 * Checks that a joining player is handed the trail item, the blaze rod named §6Trails, in slot 4.
 */
package de.Garbeno;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JoinTest {
	@Test
	public void joinPutsTheNamedTrailItemInItsSlot() throws Exception {
		StandIn trails = StandIn.start();
		// Drains the start announcement so the comparison sees only the join.
		trails.play();
		assertEquals("Steve joins\nSteve gets BLAZE_ROD \"§6Trails\" in slot 4\n", trails.play("join Steve"));
	}
}
