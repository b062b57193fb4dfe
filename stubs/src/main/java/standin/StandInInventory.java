/* A plain stand-in for a Minecraft server's inventories: a chest-like one, or a player's own, whose changes are printed. */
package standin;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInInventory implements PlayerInventory {
	private final ItemStack[] items;
	private final String title;
	private final StandInPlayer owner;
	private int heldItemSlot;

	StandInInventory(int size, String title, StandInPlayer owner) {
		this.items = new ItemStack[size];
		this.title = title;
		this.owner = owner;
	}

	/** Material, display name and whether it is enchanted. */
	static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		return item.getType() + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"") + (meta.hasEnchants() ? " enchanted" : "");
	}

	public int getSize() {
		return items.length;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
		if (owner != null) {
			owner.print(" gets " + (item == null ? "nothing" : describe(item)) + " in slot " + index);
		}
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		// No 0 to 8 range check here; Bukkit throws outside it.
		heldItemSlot = slot;
	}
}
