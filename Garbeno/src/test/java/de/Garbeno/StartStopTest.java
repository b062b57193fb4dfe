/*
 * Checks the start and stop messages and the config.yml the plug-in writes, and that an edited
 * value is read back after a restart and kept on the next save.
 */
package de.Garbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class StartStopTest {
	@Test
	public void startWritesTheConfigAndBothAreAnnounced() throws Exception {
		StandIn trails = StandIn.start();
		assertEquals("Console: §8[§6Trails§8] §aDas Plugin wurde gestartet.\n", trails.play());
		assertEquals("Console: §8[§6Trails§8] §cDas Plugin wurde gestoppt.\n", trails.stop());
		Map<String, Object> config = new Yaml().load(new FileInputStream(StandIn.CONFIG));
		// The saved file holds every default key, in this order.
		assertEquals(Arrays.asList("Prefix", "Started", "Stopped", "ArgumentsError", "NoPermissions", "Item", "ItemDisplayName", "ItemSlot"),
				new ArrayList<String>(config.keySet()));
	}

	@Test
	public void aChangedValueIsUsedAfterARestart() throws Exception {
		StandIn.start().stop();
		String config = new String(Files.readAllBytes(StandIn.CONFIG.toPath()), StandardCharsets.UTF_8);
		// Turns off the join item in the saved file before the next start reads it.
		Files.write(StandIn.CONFIG.toPath(), config.replace("Item: true", "Item: false").getBytes(StandardCharsets.UTF_8));
		StandIn trails = StandIn.restart();
		// The edited value wins over the default, so the join hands out no blaze rod.
		assertFalse(trails.play("join Steve").contains("BLAZE_ROD"));
		trails.stop();
		// Stopping saves the edited value instead of restoring the default.
		assertTrue(new String(Files.readAllBytes(StandIn.CONFIG.toPath()), StandardCharsets.UTF_8).contains("Item: false"));
	}
}
