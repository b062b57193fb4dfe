/* A plain stand-in for a Minecraft server's player: what he is sent, opens and is shown is printed. */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final UUID uuid;
	private final List<String> permissions;
	private final StandInInventory inventory;
	private Inventory open;
	Location location;

	/** Joins the one world at 0 64 0, holding hotbar slot 0. */
	StandInPlayer(StandInServer server, String name, List<String> permissions) {
		this.server = server;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.permissions = permissions;
		this.inventory = new StandInInventory(36, "container.inventory", this);
		this.location = new Location(server, 0, 64, 0);
	}

	void print(String line) {
		server.out.println(name + line);
	}

	/** The inventory he has open, or his own where none is. */
	InventoryView view() {
		final Inventory top = open == null ? inventory : open;
		return new InventoryView() {
			public Inventory getTopInventory() {
				return top;
			}

			public HumanEntity getPlayer() {
				return StandInPlayer.this;
			}
		};
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		print(" opens \"" + inventory.getTitle() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				server.out.println("  " + slot + ": " + StandInInventory.describe(inventory.getItem(slot)));
			}
		}
		return view();
	}

	public void closeInventory() {
		if (open != null) {
			open = null;
			print(" closes the inventory");
		}
	}

	public void sendMessage(String message) {
		print(": " + message);
	}

	/**
	 * Only the permissions named on the join line count in this stub; Bukkit also grants operators
	 * every permission and gives each player the permissions whose default is true.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	/**
	 * The offsets and extra are ignored and the particles are only printed, unlike Bukkit, which
	 * spreads them by the offsets and sends them to the player's client.
	 */
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		print(" is shown " + count + " " + particle + " at " + location.getX() + " " + location.getY() + " " + location.getZ());
	}
}
