/*
 * Checks the trail menu's clicks: one toggles a trail for its clicker, a second trail is refused
 * while one is active, and empty slots change nothing. Active trails live in the static lists on
 * CMD_Trails, which outlast a single StandIn, so each test that turns a trail on turns it off
 * again before it ends.
 */
package de.Garbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import de.Garbeno.commands.CMD_Trails;

public class MenuTest {
	@Test
	public void aClickTurnsATrailOnAndASecondClickOff() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use", "Steve /trails");
		assertEquals("Steve: §7Du hast den Trail: §8Flame §7aktiviert\nSteve's click is cancelled\n", trails.play("Steve click 2"));
		// Slot 2 is Flame, and turning it on records Steve's UUID under its offline-player form.
		assertEquals(Arrays.asList(StandIn.uuid("Steve")), CMD_Trails.flame);
		// The menu marks the active trail by enchanting its item.
		assertTrue(trails.play("Steve /trails").contains("  2: FLINT_AND_STEEL \"§aFlame\" enchanted\n"));
		assertEquals("Steve: §7Du hast den Trail: §8Flame §7deaktiviert\nSteve's click is cancelled\n", trails.play("Steve click 2"));
		// Turning the trail off empties the Flame list and the list of players with any trail.
		assertTrue(CMD_Trails.flame.isEmpty() && CMD_Trails.containstrail.isEmpty());
		assertTrue(trails.play("Steve /trails").contains("  2: FLINT_AND_STEEL \"§aFlame\"\n"));
	}

	@Test
	public void aSecondTrailIsRefusedAndTheMenuCloses() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use", "Steve /trails", "Steve click 2");
		// Slot 3 is Happy Villager; with Flame active, the click closes the menu and records
		// nothing.
		assertEquals("Steve closes the inventory\nSteve: §cDu kannst nur jeweils einen Trail verwenden!\nSteve's click is cancelled\n",
				trails.play("Steve click 3"));
		assertTrue(CMD_Trails.happyvillager.isEmpty());
		// Turns Flame off again so the static lists are empty for later tests.
		trails.play("Steve /trails", "Steve click 2");
	}

	@Test
	public void eachPlayerTurnsHisOwnTrailOnAndOff() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use", "join Alex trails.use", "Steve /trails", "Steve click 2", "Alex /trails");
		assertEquals("Alex: §7Du hast den Trail: §8Flame §7aktiviert\nAlex's click is cancelled\n", trails.play("Alex click 2"));
		assertEquals("Alex: §7Du hast den Trail: §8Flame §7deaktiviert\nAlex's click is cancelled\n", trails.play("Alex click 2"));
		assertEquals(Arrays.asList(StandIn.uuid("Steve")), CMD_Trails.flame);
		assertTrue(trails.play("Steve /trails").contains("  2: FLINT_AND_STEEL \"§aFlame\" enchanted\n"));
		trails.play("Steve click 2");
	}

	@Test
	public void aClickOnAnEmptySlotChangesNothing() throws Exception {
		StandIn trails = StandIn.start();
		trails.play("join Steve trails.use");
		// Steve has not opened the menu, so slot 0 holds no item; the click is still cancelled.
		assertEquals("Steve's click is cancelled\n", trails.play("Steve click 0"));
		assertTrue(CMD_Trails.containstrail.isEmpty());
	}
}
