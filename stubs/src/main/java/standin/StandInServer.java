/* A plain stand-in for a Minecraft server, which can't be had here: it loads plug-in jars and plays the players' part from typed lines. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

/** The server, its plug-in manager, its console and its one world. */
public class StandInServer implements Server, PluginManager, ConsoleCommandSender, World {
	static final String USAGE = "usage: join <player> [<permission> ...] | <player> /<command> [<arg> ...] | <player> click|hold <slot>"
			+ " | <player> right|left | <player> move <x> <y> <z> | stop";

	final PrintStream out;
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();

	public StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/** java -jar stubs.jar <plug-in jar> ... < actions */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		for (String jar : args) {
			server.load(new File(jar));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
	}

	/** Loads a plug-in jar (or class folder) as a server does: plugin.yml, its main class, its commands, onEnable. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		Plugin plugin = (Plugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		for (Command command : PluginCommandYamlParser.parse(plugin)) {
			commands.put(command.getName(), (PluginCommand) command);
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Plays one action a line until stop or the end of the input, then stops. */
	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			handle(line);
		}
		stop();
	}

	/** Plays one action; a line it cannot read is answered with the usage. */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (!words[0].isEmpty() && !play(words)) {
			out.println(USAGE);
		}
	}

	/** Disables the plug-ins. */
	public void stop() {
		for (Plugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	private boolean play(String[] words) {
		if (words[0].equals("join") && words.length > 1) {
			StandInPlayer player = new StandInPlayer(this, words[1], Arrays.asList(words).subList(2, words.length));
			players.put(words[1], player);
			out.println(words[1] + " joins");
			callEvent(new PlayerJoinEvent(player, words[1] + " joined the game"));
			return true;
		}
		StandInPlayer player = players.get(words[0]);
		if (player == null || words.length < 2) {
			return false;
		}
		String action = words[1];
		try {
			if (action.startsWith("/") && action.length() > 1) {
				PluginCommand command = commands.get(action.substring(1).toLowerCase());
				if (command == null) {
					player.sendMessage("Unknown command.");
				} else {
					command.execute(player, action.substring(1), Arrays.copyOfRange(words, 2, words.length));
				}
			} else if (action.equals("click") && words.length == 3) {
				InventoryView view = player.view();
				int slot = Integer.parseInt(words[2]);
				if (slot < 0 || slot >= view.getTopInventory().getSize()) {
					return false;
				}
				InventoryClickEvent event = new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
				callEvent(event);
				if (event.isCancelled()) {
					out.println(words[0] + "'s click is cancelled");
				}
			} else if (action.equals("hold") && words.length == 3) {
				int slot = Integer.parseInt(words[2]);
				if (slot < 0 || slot > 8) {
					return false;
				}
				player.getInventory().setHeldItemSlot(slot);
			} else if ((action.equals("right") || action.equals("left")) && words.length == 2) {
				ItemStack hand = player.getItemInHand();
				callEvent(new PlayerInteractEvent(player, action.equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR,
						hand.getType() == Material.AIR ? null : hand, null, BlockFace.SELF));
			} else if (action.equals("move") && words.length == 5) {
				Location to = new Location(this, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
				callEvent(event);
				// The event's cancelled flag is never read here, so a cancelled move still takes
				// the player to getTo(); in Bukkit a cancelled move sends him back to the from
				// location.
				player.location = event.getTo();
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods, including inherited ones, are found in this stub, whereas Bukkit
		// also registers the listener's own non-public handler methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/**
	 * Handlers run in the order they were registered, unlike Bukkit, which sorts them by their
	 * EventHandler priority and skips ignoreCancelled handlers for cancelled events.
	 */
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped, whereas Bukkit keeps it as the inventory's holder.
		return new StandInInventory(size, title, null);
	}

	/**
	 * The lookup is by the command's name only, since aliases are never registered here, unlike
	 * Bukkit's command map, which also finds aliases.
	 */
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void sendMessage(String message) {
		out.println("Console: " + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public List<Player> getPlayers() {
		return new ArrayList<Player>(players.values());
	}
}
