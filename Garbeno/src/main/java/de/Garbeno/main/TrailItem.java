/*
 * Gives each joining player a named blaze rod that opens a trail menu, and lets the player switch
 * one trail on or off per click in that menu. onJoin calls getItem, which puts the rod in the
 * configured slot when the "Item" option is on. onInteract checks the rod, a right click, the
 * "Item" option, the permissions and the rod's display name, then rebuilds the 18 trail icons in
 * slots 0 to 17 of CMD_Trails.trailsInventory and opens it. onClick finds the menu by title and
 * the trail by the clicked icon's display name, then adds or removes the player's UUID in that
 * trail's set and the Player in CMD_Trails.containstrail. All menu state lives in static fields of
 * CMD_Trails, so every player sees the same inventory object and the same icon metas.
 */
package de.Garbeno.main;

import de.Garbeno.commands.CMD_Trails;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Registered as a Bukkit listener so its three handlers run on join, interact and inventory click
 * events; it keeps no state of its own apart from the plugin reference.
 */
public class TrailItem implements Listener {
	/**
	 * Used only to read the config keys "Item", "ItemDisplayName", "ItemSlot" and "NoPermissions",
	 * and the message prefix.
	 */
	Main plugin;
	
	/**
	 * The plugin must already have its config loaded, because the handlers read it on every event
	 * and do not cache it.
	 */
	public TrailItem(Main plugin) {
		this.plugin = plugin;
	}
	

	
	/**
	 * Runs on every join, so a player who dropped or moved the rod gets a new one on the next
	 * login; getItem decides whether it is actually placed.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		getItem(p);
	}
	
	
	/**
	 * The checks are nested from cheapest to most specific: held item type, click action, the
	 * config switch, permission, and last the display name, which is the only step that can throw.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {

		Player p = e.getPlayer();
		
		// Rejects every interaction with anything other than a blaze rod, so the later checks and
		// the menu rebuild run only for blaze rods.
		if(p.getItemInHand().getType() == Material.BLAZE_ROD) {
			// Left clicks and physical actions such as pressure plates fall through and do
			// nothing, whether in the air or on a block.
			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				// With "Item" set to false the menu cannot be opened this way even if a player
				// still holds a matching rod, and the no-permission message is not sent either,
				// because the else belongs to the permission check inside this branch.
				if(plugin.getConfig().getBoolean("Item")) {
					// Any one of the three nodes is enough; a player with none of them gets the
					// NoPermissions message from the else branch below.
					if(p.hasPermission("trails.use") || p.hasPermission("trail.admin") || p.hasPermission("trail.*")) {
					// A rod without a custom name, or any other null along the getItem,
					// getItemMeta and getDisplayName chain, throws NullPointerException; the empty
					// catch swallows it, so such a click simply opens nothing.
					try {
						// The expected name is built from the config value with '&' colour codes
						// translated, the same way getItem names the rod. Only the rod handed out
						// by getItem, or a blaze rod carrying exactly the same coloured name,
						// therefore opens the menu.
						if(e.getItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ItemDisplayName")))) {
							// Water Drip Trail
							CMD_Trails.waterdripTrailMeta.setDisplayName("§aWater Drip");
							// Clearing the lore and hiding enchants means the DURABILITY enchant
							// that onClick adds as an "active" marker shows only as a glint, not
							// as a line of text. The block runs again on every open, so the shared
							// metas always carry these names before onClick compares against them.
							CMD_Trails.waterdripTrailMeta.setLore(null);
							CMD_Trails.waterdripTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							// getItemMeta hands out a copy, so edits to the meta object reach the
							// icon only after setItemMeta and a fresh setItem into the slot.
							// onClick repeats the same two calls for the same reason.
							CMD_Trails.waterdripTrail.setItemMeta(CMD_Trails.waterdripTrailMeta);
							// Each trail has a fixed slot, and onClick writes its icon back to the
							// same index, here 0 for Water Drip; changing a slot here without
							// changing it in onClick would make toggling overwrite the wrong icon.
							CMD_Trails.trailsInventory.setItem(0, CMD_Trails.waterdripTrail);
						
							// Lava Drip Trail
							CMD_Trails.lavadripTrailMeta.setDisplayName("§aLava Drip");
							CMD_Trails.lavadripTrailMeta.setLore(null);
							CMD_Trails.lavadripTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.lavadripTrail.setItemMeta(CMD_Trails.lavadripTrailMeta);
							// Lava Drip goes to slot 1; the blocks below continue the same pattern
							// with one slot per trail, in the same order as the else-if chain in
							// onClick.
							CMD_Trails.trailsInventory.setItem(1, CMD_Trails.lavadripTrail);
							
							// Flame Trail
							CMD_Trails.flameTrailMeta.setDisplayName("§aFlame");
							CMD_Trails.flameTrailMeta.setLore(null);
							CMD_Trails.flameTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.flameTrail.setItemMeta(CMD_Trails.flameTrailMeta);
							// Only the display name, lore and item flags are reset here, never the
							// enchant. An icon that already glows because someone has that trail
							// active keeps its glint when the menu is reopened.
							CMD_Trails.trailsInventory.setItem(2, CMD_Trails.flameTrail);
							
							// Happy Villager Trail
							CMD_Trails.happyvillagerTrailMeta.setDisplayName("§aHappy Villager");
							CMD_Trails.happyvillagerTrailMeta.setLore(null);
							CMD_Trails.happyvillagerTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.happyvillagerTrail.setItemMeta(CMD_Trails.happyvillagerTrailMeta);
							CMD_Trails.trailsInventory.setItem(3, CMD_Trails.happyvillagerTrail);
							
							// Angry Villager Trail
							CMD_Trails.angryvillagerTrailMeta.setDisplayName("§aAngry Villager");
							CMD_Trails.angryvillagerTrailMeta.setLore(null);
							CMD_Trails.angryvillagerTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.angryvillagerTrail.setItemMeta(CMD_Trails.angryvillagerTrailMeta);
							CMD_Trails.trailsInventory.setItem(4, CMD_Trails.angryvillagerTrail);
							
							// Explosion Trail
							CMD_Trails.explosionTrailMeta.setDisplayName("§aExplosion");
							CMD_Trails.explosionTrailMeta.setLore(null);
							CMD_Trails.explosionTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.explosionTrail.setItemMeta(CMD_Trails.explosionTrailMeta);
							CMD_Trails.trailsInventory.setItem(5, CMD_Trails.explosionTrail);
							
							// Love Trail
							CMD_Trails.loveTrailMeta.setDisplayName("§aLove");
							CMD_Trails.loveTrailMeta.setLore(null);
							CMD_Trails.loveTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.loveTrail.setItemMeta(CMD_Trails.loveTrailMeta);
							CMD_Trails.trailsInventory.setItem(6, CMD_Trails.loveTrail);
							
							// Portal Trail
							CMD_Trails.portalTrailMeta.setDisplayName("§aPortal");
							CMD_Trails.portalTrailMeta.setLore(null);
							CMD_Trails.portalTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.portalTrail.setItemMeta(CMD_Trails.portalTrailMeta);
							CMD_Trails.trailsInventory.setItem(7, CMD_Trails.portalTrail);
							
							// Redstone Trail
							CMD_Trails.redstoneTrailMeta.setDisplayName("§aRedstone");
							CMD_Trails.redstoneTrailMeta.setLore(null);
							CMD_Trails.redstoneTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.redstoneTrail.setItemMeta(CMD_Trails.redstoneTrailMeta);
							CMD_Trails.trailsInventory.setItem(8, CMD_Trails.redstoneTrail);
							
							// Color Trail
							CMD_Trails.colorTrailMeta.setDisplayName("§aColor");
							CMD_Trails.colorTrailMeta.setLore(null);
							CMD_Trails.colorTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.colorTrail.setItemMeta(CMD_Trails.colorTrailMeta);
							// Slot 9 and the slots after it continue the numbering straight on
							// from slot 8; the code needs only consecutive indices up to 17.
							CMD_Trails.trailsInventory.setItem(9, CMD_Trails.colorTrail);
							
							// Cloud Trail
							CMD_Trails.cloudTrailMeta.setDisplayName("§aCloud");
							CMD_Trails.cloudTrailMeta.setLore(null);
							CMD_Trails.cloudTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.cloudTrail.setItemMeta(CMD_Trails.cloudTrailMeta);
							CMD_Trails.trailsInventory.setItem(10, CMD_Trails.cloudTrail);
							
							// Magic Trail
							CMD_Trails.magicTrailMeta.setDisplayName("§aMagic");
							CMD_Trails.magicTrailMeta.setLore(null);
							CMD_Trails.magicTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.magicTrail.setItemMeta(CMD_Trails.magicTrailMeta);
							CMD_Trails.trailsInventory.setItem(11, CMD_Trails.magicTrail);
							
							// Crit Trail
							CMD_Trails.critTrailMeta.setDisplayName("§aCrit");
							CMD_Trails.critTrailMeta.setLore(null);
							CMD_Trails.critTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.critTrail.setItemMeta(CMD_Trails.critTrailMeta);
							// These names are also the keys onClick matches against. Two trails
							// given the same display name would make the first branch in onClick's
							// chain catch clicks on both.
							CMD_Trails.trailsInventory.setItem(12, CMD_Trails.critTrail);
							
							// Enchantment Trail
							CMD_Trails.enchantmentTrailMeta.setDisplayName("§aEnchantment");
							CMD_Trails.enchantmentTrailMeta.setLore(null);
							CMD_Trails.enchantmentTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.enchantmentTrail.setItemMeta(CMD_Trails.enchantmentTrailMeta);
							CMD_Trails.trailsInventory.setItem(13, CMD_Trails.enchantmentTrail);
							
							// Spark Trail
							CMD_Trails.sparkTrailMeta.setDisplayName("§aSpark");
							CMD_Trails.sparkTrailMeta.setLore(null);
							CMD_Trails.sparkTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.sparkTrail.setItemMeta(CMD_Trails.sparkTrailMeta);
							CMD_Trails.trailsInventory.setItem(14, CMD_Trails.sparkTrail);
							
							// Slime Trail
							CMD_Trails.slimeTrailMeta.setDisplayName("§aSlime");
							CMD_Trails.slimeTrailMeta.setLore(null);
							CMD_Trails.slimeTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.slimeTrail.setItemMeta(CMD_Trails.slimeTrailMeta);
							CMD_Trails.trailsInventory.setItem(15, CMD_Trails.slimeTrail);
							
							// Smoke Trail
							CMD_Trails.smokeTrailMeta.setDisplayName("§aSmoke");
							CMD_Trails.smokeTrailMeta.setLore(null);
							CMD_Trails.smokeTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.smokeTrail.setItemMeta(CMD_Trails.smokeTrailMeta);
							CMD_Trails.trailsInventory.setItem(16, CMD_Trails.smokeTrail);
							
							// Music Trail
							CMD_Trails.musicTrailMeta.setDisplayName("§aMusic");
							CMD_Trails.musicTrailMeta.setLore(null);
							CMD_Trails.musicTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							CMD_Trails.musicTrail.setItemMeta(CMD_Trails.musicTrailMeta);
							// Slot 17 is the highest index written, so the menu needs at least 18
							// slots. A smaller inventory would make setItem throw an index
							// exception, which the NullPointerException catch does not handle.
							CMD_Trails.trailsInventory.setItem(17, CMD_Trails.musicTrail);

							// Every player opens the same static inventory instance, so the glint
							// on an icon reflects whether any player has that trail active, not
							// whether the viewer does.
							p.openInventory(CMD_Trails.trailsInventory);
						}
					} catch(NullPointerException exc) {
						
					}
					} else {
						// The prefix is joined to the message before colour translation, so '&'
						// codes in both parts are converted in a single pass.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("NoPermissions")));
					}
				}
			}		
		}
	}

	
	/**
	 * Every inventory click anywhere passes through here; only clicks in the trail menu on an icon
	 * whose name matches a trail meta change state.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The clicker is cast to Player because containstrail stores Player objects and messages
		// are sent to the clicker; the UUID for the per-trail sets is still read from
		// getWhoClicked.
		Player p = (Player) e.getWhoClicked();
		
		// The menu is recognised only by comparing the open inventory's name with the menu's
		// title. Any other inventory opened with the same title passes this check as well.
		if(e.getInventory().getName().equals(CMD_Trails.trailsInventory.getTitle())) {
			// Clicking an empty slot or an item without a display name leads to a null somewhere
			// in the getCurrentItem, getItemMeta and getDisplayName chain. The
			// NullPointerException is caught and nothing changes.
			try {
				// The branches are tried in slot order and the first name match wins, so each
				// click toggles at most one trail.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.waterdripTrailMeta.getDisplayName())) {
					// Each trail keeps its own set of player UUIDs, while containstrail records
					// every player who has any trail active. Together they enforce one trail per
					// player: a player may join a trail's set only while absent from
					// containstrail.
					if(!CMD_Trails.waterdrip.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							// A player who already has another trail active gets the inventory
							// closed and a refusal instead of being switched over; they must first
							// turn the old trail off by clicking its icon again.
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							// The UUID goes into the trail set and the Player into containstrail
							// together, and the off branch removes both together. That keeps the
							// two collections consistent for this player.
							CMD_Trails.waterdrip.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							// The third argument lets level 1 be applied regardless of the
							// enchant's normal limits. Combined with HIDE_ENCHANTS this gives the
							// shared icon a glint meaning "active for someone".
							CMD_Trails.waterdripTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.waterdripTrail.setItemMeta(CMD_Trails.waterdripTrailMeta);
							CMD_Trails.trailsInventory.setItem(0, CMD_Trails.waterdripTrail);
							p.sendMessage("§7Du hast den Trail: §8Water Drip §7aktiviert");
						}
					} else {
						// A second click by a player already in the set is the off switch.
						// Removing the player from containstrail frees them to pick another trail.
						CMD_Trails.waterdrip.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						// The glint is removed only when nobody is left using the trail. For
						// example, if players A and B both have Water Drip active and A turns it
						// off, the set still holds B and the icon keeps glowing; once B also turns
						// it off the set is empty and the enchant is removed.
						if(CMD_Trails.waterdrip.isEmpty()) CMD_Trails.waterdripTrailMeta.removeEnchant(Enchantment.DURABILITY);
						// Whether or not the enchant changed, the meta is written back and the
						// icon re-placed so slot 0 matches the current state of the set.
						CMD_Trails.waterdripTrail.setItemMeta(CMD_Trails.waterdripTrailMeta);
						CMD_Trails.trailsInventory.setItem(0, CMD_Trails.waterdripTrail);
						p.sendMessage("§7Du hast den Trail: §8Water Drip §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.lavadripTrailMeta.getDisplayName())) {
					// Lava Drip follows exactly the Water Drip pattern, with its own lavadrip set
					// and slot 1; every later branch differs only in set, meta, stack, slot and
					// message text.
					if(!CMD_Trails.lavadrip.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.lavadrip.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.lavadripTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.lavadripTrail.setItemMeta(CMD_Trails.lavadripTrailMeta);
							CMD_Trails.trailsInventory.setItem(1, CMD_Trails.lavadripTrail);
							p.sendMessage("§7Du hast den Trail: §8Lava Drip §7aktiviert");
						}
					} else {
						CMD_Trails.lavadrip.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.lavadrip.isEmpty()) CMD_Trails.lavadripTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.lavadripTrail.setItemMeta(CMD_Trails.lavadripTrailMeta);
						CMD_Trails.trailsInventory.setItem(1, CMD_Trails.lavadripTrail);
						p.sendMessage("§7Du hast den Trail: §8Lava Drip §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.flameTrailMeta.getDisplayName())) {
					if(!CMD_Trails.flame.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.flame.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.flameTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.flameTrail.setItemMeta(CMD_Trails.flameTrailMeta);
							CMD_Trails.trailsInventory.setItem(2, CMD_Trails.flameTrail);
							p.sendMessage("§7Du hast den Trail: §8Flame §7aktiviert");
						}
					} else {
						CMD_Trails.flame.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.flame.isEmpty()) CMD_Trails.flameTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.flameTrail.setItemMeta(CMD_Trails.flameTrailMeta);
						CMD_Trails.trailsInventory.setItem(2, CMD_Trails.flameTrail);
						p.sendMessage("§7Du hast den Trail: §8Flame §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.happyvillagerTrailMeta.getDisplayName())) {
					if(!CMD_Trails.happyvillager.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.happyvillager.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.happyvillagerTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.happyvillagerTrail.setItemMeta(CMD_Trails.happyvillagerTrailMeta);
							CMD_Trails.trailsInventory.setItem(3, CMD_Trails.happyvillagerTrail);
							p.sendMessage("§7Du hast den Trail: §8Happy Villager §7aktiviert");
						}
					} else {
						CMD_Trails.happyvillager.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.happyvillager.isEmpty()) CMD_Trails.happyvillagerTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.happyvillagerTrail.setItemMeta(CMD_Trails.happyvillagerTrailMeta);
						CMD_Trails.trailsInventory.setItem(3, CMD_Trails.happyvillagerTrail);
						p.sendMessage("§7Du hast den Trail: §8Happy Villager §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.angryvillagerTrailMeta.getDisplayName())) {
					if(!CMD_Trails.angryvillager.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.angryvillager.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.angryvillagerTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.angryvillagerTrail.setItemMeta(CMD_Trails.angryvillagerTrailMeta);
							CMD_Trails.trailsInventory.setItem(4, CMD_Trails.angryvillagerTrail);
							p.sendMessage("§7Du hast den Trail: §8Angry Villager §7aktiviert");
						}
					} else {
						CMD_Trails.angryvillager.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.angryvillager.isEmpty()) CMD_Trails.angryvillagerTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.angryvillagerTrail.setItemMeta(CMD_Trails.angryvillagerTrailMeta);
						CMD_Trails.trailsInventory.setItem(4, CMD_Trails.angryvillagerTrail);
						p.sendMessage("§7Du hast den Trail: §8Angry Villager §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.explosionTrailMeta.getDisplayName())) {
					// Explosion uses slot 5. As in every branch, the refusal path changes no state
					// and only closes the menu.
					if(!CMD_Trails.explosion.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.explosion.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.explosionTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.explosionTrail.setItemMeta(CMD_Trails.explosionTrailMeta);
							CMD_Trails.trailsInventory.setItem(5, CMD_Trails.explosionTrail);
							p.sendMessage("§7Du hast den Trail: §8Explosion §7aktiviert");
						}
					} else {
						CMD_Trails.explosion.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.explosion.isEmpty()) CMD_Trails.explosionTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.explosionTrail.setItemMeta(CMD_Trails.explosionTrailMeta);
						CMD_Trails.trailsInventory.setItem(5, CMD_Trails.explosionTrail);
						p.sendMessage("§7Du hast den Trail: §8Explosion §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.loveTrailMeta.getDisplayName())) {
					if(!CMD_Trails.love.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.love.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.loveTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.loveTrail.setItemMeta(CMD_Trails.loveTrailMeta);
							CMD_Trails.trailsInventory.setItem(6, CMD_Trails.loveTrail);
							p.sendMessage("§7Du hast den Trail: §8Love §7aktiviert");
						}
					} else {
						CMD_Trails.love.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.love.isEmpty()) CMD_Trails.loveTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.loveTrail.setItemMeta(CMD_Trails.loveTrailMeta);
						CMD_Trails.trailsInventory.setItem(6, CMD_Trails.loveTrail);
						p.sendMessage("§7Du hast den Trail: §8Love §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.portalTrailMeta.getDisplayName())) {
					if(!CMD_Trails.portal.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.portal.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.portalTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.portalTrail.setItemMeta(CMD_Trails.portalTrailMeta);
							CMD_Trails.trailsInventory.setItem(7, CMD_Trails.portalTrail);
							p.sendMessage("§7Du hast den Trail: §8Portal §7aktiviert");
						}
					} else {
						CMD_Trails.portal.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.portal.isEmpty()) CMD_Trails.portalTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.portalTrail.setItemMeta(CMD_Trails.portalTrailMeta);
						CMD_Trails.trailsInventory.setItem(7, CMD_Trails.portalTrail);
						p.sendMessage("§7Du hast den Trail: §8Portal §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.redstoneTrailMeta.getDisplayName())) {
					// Redstone uses slot 8; its set and the glint on its icon are updated just
					// like the other trails.
					if(!CMD_Trails.redstone.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.redstone.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.redstoneTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.redstoneTrail.setItemMeta(CMD_Trails.redstoneTrailMeta);
							CMD_Trails.trailsInventory.setItem(8, CMD_Trails.redstoneTrail);
							p.sendMessage("§7Du hast den Trail: §8Redstone §7aktiviert");
						}
					} else {
						CMD_Trails.redstone.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.redstone.isEmpty()) CMD_Trails.redstoneTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.redstoneTrail.setItemMeta(CMD_Trails.redstoneTrailMeta);
						CMD_Trails.trailsInventory.setItem(8, CMD_Trails.redstoneTrail);
						p.sendMessage("§7Du hast den Trail: §8Redstone §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.colorTrailMeta.getDisplayName())) {
					if(!CMD_Trails.color.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.color.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.colorTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.colorTrail.setItemMeta(CMD_Trails.colorTrailMeta);
							CMD_Trails.trailsInventory.setItem(9, CMD_Trails.colorTrail);
							p.sendMessage("§7Du hast den Trail: §8Color §7aktiviert");
						}
					} else {
						CMD_Trails.color.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.color.isEmpty()) CMD_Trails.colorTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.colorTrail.setItemMeta(CMD_Trails.colorTrailMeta);
						CMD_Trails.trailsInventory.setItem(9, CMD_Trails.colorTrail);
						p.sendMessage("§7Du hast den Trail: §8Color §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.cloudTrailMeta.getDisplayName())) {
					// Cloud uses slot 10. Because the icon metas are static, the glint added here
					// is seen by every player who opens the menu afterwards.
					if(!CMD_Trails.cloud.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.cloud.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.cloudTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.cloudTrail.setItemMeta(CMD_Trails.cloudTrailMeta);
							CMD_Trails.trailsInventory.setItem(10, CMD_Trails.cloudTrail);
							p.sendMessage("§7Du hast den Trail: §8Cloud §7aktiviert");
						}
					} else {
						CMD_Trails.cloud.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.cloud.isEmpty()) CMD_Trails.cloudTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.cloudTrail.setItemMeta(CMD_Trails.cloudTrailMeta);
						CMD_Trails.trailsInventory.setItem(10, CMD_Trails.cloudTrail);
						p.sendMessage("§7Du hast den Trail: §8Cloud §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.magicTrailMeta.getDisplayName())) {
					if(!CMD_Trails.magic.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.magic.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.magicTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.magicTrail.setItemMeta(CMD_Trails.magicTrailMeta);
							CMD_Trails.trailsInventory.setItem(11, CMD_Trails.magicTrail);
							p.sendMessage("§7Du hast den Trail: §8Magic §7aktiviert");
						}
					} else {
						CMD_Trails.magic.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.magic.isEmpty()) CMD_Trails.magicTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.magicTrail.setItemMeta(CMD_Trails.magicTrailMeta);
						CMD_Trails.trailsInventory.setItem(11, CMD_Trails.magicTrail);
						p.sendMessage("§7Du hast den Trail: §8Magic §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.critTrailMeta.getDisplayName())) {
					// Crit uses slot 12, matching the slot it gets in onInteract.
					if(!CMD_Trails.crit.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.crit.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.critTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.critTrail.setItemMeta(CMD_Trails.critTrailMeta);
							CMD_Trails.trailsInventory.setItem(12, CMD_Trails.critTrail);
							p.sendMessage("§7Du hast den Trail: §8Crit §7aktiviert");
						}
					} else {
						CMD_Trails.crit.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.crit.isEmpty()) CMD_Trails.critTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.critTrail.setItemMeta(CMD_Trails.critTrailMeta);
						CMD_Trails.trailsInventory.setItem(12, CMD_Trails.critTrail);
						p.sendMessage("§7Du hast den Trail: §8Crit §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.enchantmentTrailMeta.getDisplayName())) {
					if(!CMD_Trails.enchantment.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.enchantment.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.enchantmentTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.enchantmentTrail.setItemMeta(CMD_Trails.enchantmentTrailMeta);
							CMD_Trails.trailsInventory.setItem(13, CMD_Trails.enchantmentTrail);
							p.sendMessage("§7Du hast den Trail: §8Enchantment §7aktiviert");
						}
					} else {
						CMD_Trails.enchantment.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.enchantment.isEmpty()) CMD_Trails.enchantmentTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.enchantmentTrail.setItemMeta(CMD_Trails.enchantmentTrailMeta);
						CMD_Trails.trailsInventory.setItem(13, CMD_Trails.enchantmentTrail);
						p.sendMessage("§7Du hast den Trail: §8Enchantment §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.sparkTrailMeta.getDisplayName())) {
					// Spark uses slot 14; toggling off still passes through containstrail.remove,
					// so the one-trail rule is released as soon as the trail is turned off.
					if(!CMD_Trails.spark.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.spark.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.sparkTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.sparkTrail.setItemMeta(CMD_Trails.sparkTrailMeta);
							CMD_Trails.trailsInventory.setItem(14, CMD_Trails.sparkTrail);
							p.sendMessage("§7Du hast den Trail: §8Spark §7aktiviert");
						}
					} else {
						CMD_Trails.spark.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.spark.isEmpty()) CMD_Trails.sparkTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.sparkTrail.setItemMeta(CMD_Trails.sparkTrailMeta);
						CMD_Trails.trailsInventory.setItem(14, CMD_Trails.sparkTrail);
						p.sendMessage("§7Du hast den Trail: §8Spark §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.slimeTrailMeta.getDisplayName())) {
					if(!CMD_Trails.slime.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.slime.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.slimeTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.slimeTrail.setItemMeta(CMD_Trails.slimeTrailMeta);
							CMD_Trails.trailsInventory.setItem(15, CMD_Trails.slimeTrail);
							p.sendMessage("§7Du hast den Trail: §8Slime §7aktiviert");
						}
					} else {
						CMD_Trails.slime.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.slime.isEmpty()) CMD_Trails.slimeTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.slimeTrail.setItemMeta(CMD_Trails.slimeTrailMeta);
						CMD_Trails.trailsInventory.setItem(15, CMD_Trails.slimeTrail);
						p.sendMessage("§7Du hast den Trail: §8Slime §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.smokeTrailMeta.getDisplayName())) {
					// Smoke uses slot 16, the second-to-last trail icon.
					if(!CMD_Trails.smoke.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.smoke.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.smokeTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.smokeTrail.setItemMeta(CMD_Trails.smokeTrailMeta);
							CMD_Trails.trailsInventory.setItem(16, CMD_Trails.smokeTrail);
							p.sendMessage("§7Du hast den Trail: §8Smoke §7aktiviert");
						}
					} else {
						CMD_Trails.smoke.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.smoke.isEmpty()) CMD_Trails.smokeTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.smokeTrail.setItemMeta(CMD_Trails.smokeTrailMeta);
						CMD_Trails.trailsInventory.setItem(16, CMD_Trails.smokeTrail);
						p.sendMessage("§7Du hast den Trail: §8Smoke §7deaktiviert");
					}
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equals(CMD_Trails.musicTrailMeta.getDisplayName())) {
					// Music is the last branch and uses slot 17. A clicked item whose name matches
					// none of the branches leaves all state untouched.
					if(!CMD_Trails.music.contains(e.getWhoClicked().getUniqueId())) {
						if(CMD_Trails.containstrail.contains(p)) {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						} else {
							CMD_Trails.music.add(e.getWhoClicked().getUniqueId());
							CMD_Trails.containstrail.add(p);
							CMD_Trails.musicTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							CMD_Trails.musicTrail.setItemMeta(CMD_Trails.musicTrailMeta);
							// Slot 17 here must stay equal to the Music slot in onInteract,
							// otherwise the icon would be copied into a second slot.
							CMD_Trails.trailsInventory.setItem(17, CMD_Trails.musicTrail);
							p.sendMessage("§7Du hast den Trail: §8Music §7aktiviert");
						}
					} else {
						CMD_Trails.music.remove(e.getWhoClicked().getUniqueId());
						CMD_Trails.containstrail.remove(p);
						if(CMD_Trails.music.isEmpty()) CMD_Trails.musicTrailMeta.removeEnchant(Enchantment.DURABILITY);
						CMD_Trails.musicTrail.setItemMeta(CMD_Trails.musicTrailMeta);
						CMD_Trails.trailsInventory.setItem(17, CMD_Trails.musicTrail);
						p.sendMessage("§7Du hast den Trail: §8Music §7deaktiviert");
					}
				}
			} catch(NullPointerException exc) {

			}
		}
	}
	
	
	/**
	 * Builds a new rod on every call and places it only when "Item" is true. It overwrites
	 * whatever is in the configured slot, so the rod is recreated on each join rather than
	 * stacked.
	 */
	void getItem(Player p) {
		
		ItemStack trails = new ItemStack(Material.BLAZE_ROD);
		ItemMeta trailsMeta = trails.getItemMeta();
		
		// This key must be present: the same translated value is what onInteract compares against,
		// and a null value cannot be colour-translated, so the join handler would fail before
		// placing the rod.
		String trailsName = plugin.getConfig().getString("ItemDisplayName");
		
		// The '&' codes are translated here exactly as in onInteract, so the name stored on the
		// rod and the name compared there come out identical.
		trailsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', trailsName));
		trailsMeta.setLore(null);
		trails.setItemMeta(trailsMeta);

		// With "Item" false the rod is still built but never handed out, which matches onInteract
		// refusing to open the menu in that case.
		if(plugin.getConfig().getBoolean("Item")) {
			// "ItemSlot" is a raw index into the player's inventory, for example 0 for the first
			// hotbar slot. It must be a valid index, and the item already in that slot is
			// replaced.
			p.getInventory().setItem(plugin.getConfig().getInt("ItemSlot"), trails);
		}
	}
}
