/* Stands in for the Bukkit 1.12.2 API, which no registry reachable here serves: only the members that are called, written from their callers. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/** A new copy on every call; an empty meta where none is set. */
	public ItemMeta getItemMeta() {
		return meta == null ? new Meta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	public boolean containsEnchantment(Enchantment ench) {
		return meta != null && meta.hasEnchant(ench);
	}

	/** The meta of an item, as the server keeps it. */
	private static class Meta implements ItemMeta {
		private String displayName;
		private List<String> lore;
		private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
		private final Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<String>(lore);
		}

		public void addItemFlags(ItemFlag... itemFlags) {
			Collections.addAll(flags, itemFlags);
		}

		public boolean hasEnchants() {
			return !enchants.isEmpty();
		}

		public boolean hasEnchant(Enchantment ench) {
			return enchants.containsKey(ench);
		}

		public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
			Integer old = enchants.put(ench, level);
			return old == null || old != level;
		}

		public boolean removeEnchant(Enchantment ench) {
			return enchants.remove(ench) != null;
		}

		public Meta clone() {
			Meta copy = new Meta();
			copy.displayName = displayName;
			copy.setLore(lore);
			copy.flags.addAll(flags);
			copy.enchants.putAll(enchants);
			return copy;
		}
	}
}
