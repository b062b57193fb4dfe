package de.Garbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/**
 * Der Plug-in im Stand-in-Server, wie ihn "java -jar stubs.jar" lädt (plugin.yml, Main, onEnable),
 * mit target/ als Arbeitsordner (siehe pom.xml)
 */
class StandIn {
	/**
	 * A relative path, so it resolves inside the working folder target/; start() deletes it and
	 * restart() leaves it in place.
	 */
	static final File CONFIG = new File("plugins/Trails/config.yml");
	/**
	 * Must stay in menu slot order 0 to 17, because assertMenu pairs each slot number with the
	 * name at that index.
	 */
	static final String[] TRAILS = { "Water Drip", "Lava Drip", "Flame", "Happy Villager", "Angry Villager", "Explosion", "Love",
			"Portal", "Redstone", "Color", "Cloud", "Magic", "Crit", "Enchantment", "Spark", "Slime", "Smoke", "Music" };

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final StandInServer server;

	/** Startet den Plug-in mit der config.yml des Jars */
	static StandIn start() throws Exception {
		// Without the delete, a config.yml changed by an earlier test would carry over into this
		// one.
		CONFIG.delete();
		return restart();
	}

	/** Startet den Plug-in mit der config.yml, die der letzte Start hinterlassen hat */
	static StandIn restart() throws Exception {
		return new StandIn();
	}

	private StandIn() throws Exception {
		// Autoflush means each print reaches out before play() reads it. UTF-8 must match the
		// decoding in play(), since messages hold § and umlauts.
		server = new StandInServer(new PrintStream(out, true, "UTF-8"));
		server.load(new File("classes"));
	}

	/** Spielt die Zeilen und gibt zurück, was der Server seit dem letzten Aufruf ausgegeben hat */
	String play(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
		// Clearing the buffer makes the next play() return only newer output.
		out.reset();
		return printed;
	}

	String stop() {
		server.stop();
		// Called with no lines, play() only collects what stop() printed.
		return play();
	}

	static UUID uuid(String name) {
		// This is the name-based (type 3) UUID that offline-mode servers derive from
		// "OfflinePlayer:" plus the name.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** Das Trail-Menü mit seinen 18 Trails, in der Reihenfolge der Slots, unter ihren Namen */
	static void assertMenu(String player, String printed) {
		assertTrue(printed, printed.startsWith(player + " opens \"§eWähle einen Trail\"\n"));
		// Each item line has two spaces, the slot, a material word and a name after §a. The lazy
		// group stops at the first closing quote.
		Matcher item = Pattern.compile("  (\\d+): \\w+ \"§a(.+?)\"").matcher(printed);
		for (int slot = 0; slot < TRAILS.length; slot++) {
			assertTrue(item.find());
			assertEquals(slot + " " + TRAILS[slot], item.group(1) + " " + item.group(2));
		}
		// A 19th item fails the test.
		assertFalse(item.find());
	}
}
