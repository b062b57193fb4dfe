/*
 * Checks that a move with an active trail shows five flame particles to the players in range and
 * to no one without a trail.
 */
package de.Garbeno;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoveTest {
	@Test
	public void theTrailIsShownWithinItsRangeOfTheMover() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use", "join Alex", "join Bob", "Bob move 10 64 0");
		assertEquals("", trails.play("Steve move 1 64 0"));
		trails.play("Steve /trails", "Steve click 2");
		// Bob, nine blocks from the point shown, gets nothing.
		assertEquals("Steve is shown 5 FLAME at 1.0 64.0 0.0\nAlex is shown 5 FLAME at 1.0 64.0 0.0\n", trails.play("Steve move 2 64 0"));
	}
}
