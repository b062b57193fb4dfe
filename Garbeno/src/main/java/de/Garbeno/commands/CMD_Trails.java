/*
 * Builds an 18-slot chest menu of eighteen particle-trail choices for the "trails" command and
 * toggles a player's choice when they click an entry. onCommand resets the name, lore and
 * hidden-enchant flag on each shared static ItemStack, puts the items into slots 0 to 17 of one
 * static inventory and opens it. onClick matches the clicked item by display name and adds the
 * clicker to, or removes them from, that trail's UUID list. All players share the same inventory,
 * items and lists, so an item's glint shows whether anyone at all has that trail on. The names
 * onClick compares against are the ones onCommand writes into the shared metas, and the
 * containstrail list limits each player to one active trail.
 */
package de.Garbeno.commands;

import de.Garbeno.main.Main;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps all menu state in static fields, so every instance and every player sees the same
 * inventory contents and trail lists; only the plugin reference belongs to an instance.
 */
public class CMD_Trails implements CommandExecutor {

	/**
	 * Owning plugin, read here only for its prefix and its config messages when the command is
	 * refused.
	 */
	Main plugin;

	public CMD_Trails(Main plugin) {
		this.plugin = plugin;
	}

	// Inventory
	public static Inventory trailsInventory = Bukkit.createInventory(null, 18, "§eWähle einen Trail");

	// ItemStacks für Trails
	public static ItemStack waterdripTrail = new ItemStack(Material.WATER_BUCKET);
	/**
	 * Each ItemMeta is fetched once and kept in a field; later code edits this stored object and
	 * writes it back with setItemMeta, so a change reaches the item only after that write.
	 */
	public static ItemMeta waterdripTrailMeta = waterdripTrail.getItemMeta();

	/**
	 * Each trail item is a single stack of its icon material; only its meta is changed later,
	 * never its material or amount.
	 */
	public static ItemStack lavadripTrail = new ItemStack(Material.LAVA_BUCKET);
	public static ItemMeta lavadripTrailMeta = lavadripTrail.getItemMeta();

	public static ItemStack flameTrail = new ItemStack(Material.FLINT_AND_STEEL);
	public static ItemMeta flameTrailMeta = flameTrail.getItemMeta();

	public static ItemStack happyvillagerTrail = new ItemStack(Material.EMERALD);
	public static ItemMeta happyvillagerTrailMeta = happyvillagerTrail.getItemMeta();

	public static ItemStack angryvillagerTrail = new ItemStack(Material.FURNACE);
	public static ItemMeta angryvillagerTrailMeta = angryvillagerTrail.getItemMeta();

	public static ItemStack explosionTrail = new ItemStack(Material.TNT);
	public static ItemMeta explosionTrailMeta = explosionTrail.getItemMeta();

	public static ItemStack loveTrail = new ItemStack(Material.RED_ROSE);
	public static ItemMeta loveTrailMeta = loveTrail.getItemMeta();

	public static ItemStack portalTrail = new ItemStack(Material.OBSIDIAN);
	public static ItemMeta portalTrailMeta = portalTrail.getItemMeta();

	public static ItemStack redstoneTrail = new ItemStack(Material.REDSTONE);
	public static ItemMeta redstoneTrailMeta = redstoneTrail.getItemMeta();

	public static ItemStack colorTrail = new ItemStack(Material.LAPIS_BLOCK);
	public static ItemMeta colorTrailMeta = colorTrail.getItemMeta();

	public static ItemStack cloudTrail = new ItemStack(Material.QUARTZ);
	public static ItemMeta cloudTrailMeta = cloudTrail.getItemMeta();

	public static ItemStack magicTrail = new ItemStack(Material.ENDER_PORTAL_FRAME);
	public static ItemMeta magicTrailMeta = magicTrail.getItemMeta();

	public static ItemStack critTrail = new ItemStack(Material.IRON_SWORD);
	public static ItemMeta critTrailMeta = critTrail.getItemMeta();

	public static ItemStack enchantmentTrail = new ItemStack(Material.ENCHANTMENT_TABLE);
	public static ItemMeta enchantmentTrailMeta = enchantmentTrail.getItemMeta();

	public static ItemStack sparkTrail = new ItemStack(Material.FIREBALL);
	public static ItemMeta sparkTrailMeta = sparkTrail.getItemMeta();

	public static ItemStack slimeTrail = new ItemStack(Material.SLIME_BALL);
	public static ItemMeta slimeTrailMeta = slimeTrail.getItemMeta();

	public static ItemStack smokeTrail = new ItemStack(Material.TORCH);
	public static ItemMeta smokeTrailMeta = sparkTrail.getItemMeta();

	public static ItemStack musicTrail = new ItemStack(Material.NOTE_BLOCK);
	public static ItemMeta musicTrailMeta = musicTrail.getItemMeta();

	// Listen für Trails
	public static ArrayList<Player> containstrail = new ArrayList<Player>();

	/**
	 * Each list holds the UUIDs of players who have that trail on, while containstrail above holds
	 * the Player objects of anyone with any trail on. Activation is refused while a player is in
	 * containstrail, so the toggles here add a player's UUID to at most one of these lists.
	 */
	public static ArrayList<UUID> waterdrip = new ArrayList<UUID>();
	public static ArrayList<UUID> lavadrip = new ArrayList<UUID>();
	public static ArrayList<UUID> flame = new ArrayList<UUID>();
	public static ArrayList<UUID> happyvillager = new ArrayList<UUID>();
	public static ArrayList<UUID> angryvillager = new ArrayList<UUID>();
	public static ArrayList<UUID> explosion = new ArrayList<UUID>();
	public static ArrayList<UUID> love = new ArrayList<UUID>();
	public static ArrayList<UUID> portal = new ArrayList<UUID>();
	public static ArrayList<UUID> redstone = new ArrayList<UUID>();
	public static ArrayList<UUID> color = new ArrayList<UUID>();
	public static ArrayList<UUID> cloud = new ArrayList<UUID>();
	public static ArrayList<UUID> magic = new ArrayList<UUID>();
	public static ArrayList<UUID> crit = new ArrayList<UUID>();
	public static ArrayList<UUID> enchantment = new ArrayList<UUID>();
	public static ArrayList<UUID> spark = new ArrayList<UUID>();
	public static ArrayList<UUID> slime = new ArrayList<UUID>();
	public static ArrayList<UUID> smoke = new ArrayList<UUID>();
	public static ArrayList<UUID> music = new ArrayList<UUID>();

	/**
	 * Opens the menu for a player sender who types the label "trails" with no arguments and holds
	 * one of three permission nodes; otherwise it sends a configured message or does nothing. The
	 * method returns false on every path.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and other non-player senders get no message at all, because the menu needs a
		// player to open it for.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;

		// Compares the alias actually typed, ignoring case, so "TRAILS" passes but any other label
		// the command is reached by skips everything below.
		if (label.equalsIgnoreCase("trails")) {

			// Any one of the three nodes is enough; a player lacking all three gets the
			// NoPermissions message below.
			if (p.hasPermission("trails.use") || p.hasPermission("trail.admin") || p.hasPermission("trail.*")) {

				// Erstellt das Hauptinventar

				if (args.length == 0) {

					// Loreüberschreibung
					waterdripTrailMeta.setDisplayName("§aWater Drip");
					// Each block of five calls gives the shared meta a green "§a" name, clears its
					// lore and sets HIDE_ENCHANTS, then copies it onto the item and into the next
					// slot, from Water Drip at 0 to Music at 17. No enchantment is removed here,
					// so an item that onClick marked as active keeps its glint when the menu is
					// rebuilt.
					waterdripTrailMeta.setLore(null);
					// HIDE_ENCHANTS hides the tooltip line for the DURABILITY enchantment that
					// onClick uses as an "on" marker, while the glint itself still shows.
					waterdripTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					// Must follow the meta edits; without this write the item would keep its
					// earlier meta and the new name would not appear.
					waterdripTrail.setItemMeta(waterdripTrailMeta);
					trailsInventory.setItem(0, waterdripTrail);

					lavadripTrailMeta.setDisplayName("§aLava Drip");
					lavadripTrailMeta.setLore(null);
					lavadripTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					lavadripTrail.setItemMeta(lavadripTrailMeta);
					trailsInventory.setItem(1, lavadripTrail);

					flameTrailMeta.setDisplayName("§aFlame");
					flameTrailMeta.setLore(null);
					flameTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					flameTrail.setItemMeta(flameTrailMeta);
					trailsInventory.setItem(2, flameTrail);

					happyvillagerTrailMeta.setDisplayName("§aHappy Villager");
					happyvillagerTrailMeta.setLore(null);
					happyvillagerTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					happyvillagerTrail.setItemMeta(happyvillagerTrailMeta);
					trailsInventory.setItem(3, happyvillagerTrail);

					angryvillagerTrailMeta.setDisplayName("§aAngry Villager");
					angryvillagerTrailMeta.setLore(null);
					angryvillagerTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					angryvillagerTrail.setItemMeta(angryvillagerTrailMeta);
					trailsInventory.setItem(4, angryvillagerTrail);

					explosionTrailMeta.setDisplayName("§aExplosion");
					explosionTrailMeta.setLore(null);
					explosionTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					explosionTrail.setItemMeta(explosionTrailMeta);
					trailsInventory.setItem(5, explosionTrail);

					loveTrailMeta.setDisplayName("§aLove");
					loveTrailMeta.setLore(null);
					loveTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					loveTrail.setItemMeta(loveTrailMeta);
					trailsInventory.setItem(6, loveTrail);

					portalTrailMeta.setDisplayName("§aPortal");
					portalTrailMeta.setLore(null);
					portalTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					portalTrail.setItemMeta(portalTrailMeta);
					trailsInventory.setItem(7, portalTrail);

					redstoneTrailMeta.setDisplayName("§aRedstone");
					redstoneTrailMeta.setLore(null);
					redstoneTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					redstoneTrail.setItemMeta(redstoneTrailMeta);
					trailsInventory.setItem(8, redstoneTrail);

					colorTrailMeta.setDisplayName("§aColor");
					colorTrailMeta.setLore(null);
					colorTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					colorTrail.setItemMeta(colorTrailMeta);
					// Slot 9 is the first slot of the second row of nine, so Color starts the
					// lower row of the two-row menu.
					trailsInventory.setItem(9, colorTrail);

					cloudTrailMeta.setDisplayName("§aCloud");
					cloudTrailMeta.setLore(null);
					cloudTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					cloudTrail.setItemMeta(cloudTrailMeta);
					trailsInventory.setItem(10, cloudTrail);

					magicTrailMeta.setDisplayName("§aMagic");
					magicTrailMeta.setLore(null);
					magicTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					magicTrail.setItemMeta(magicTrailMeta);
					trailsInventory.setItem(11, magicTrail);

					critTrailMeta.setDisplayName("§aCrit");
					critTrailMeta.setLore(null);
					critTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					critTrail.setItemMeta(critTrailMeta);
					trailsInventory.setItem(12, critTrail);

					enchantmentTrailMeta.setDisplayName("§aEnchantment");
					enchantmentTrailMeta.setLore(null);
					enchantmentTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					enchantmentTrail.setItemMeta(enchantmentTrailMeta);
					trailsInventory.setItem(13, enchantmentTrail);

					sparkTrailMeta.setDisplayName("§aSpark");
					sparkTrailMeta.setLore(null);
					sparkTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					sparkTrail.setItemMeta(sparkTrailMeta);
					trailsInventory.setItem(14, sparkTrail);

					slimeTrailMeta.setDisplayName("§aSlime");
					slimeTrailMeta.setLore(null);
					slimeTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					slimeTrail.setItemMeta(slimeTrailMeta);
					trailsInventory.setItem(15, slimeTrail);

					smokeTrailMeta.setDisplayName("§aSmoke");
					smokeTrailMeta.setLore(null);
					smokeTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					smokeTrail.setItemMeta(smokeTrailMeta);
					trailsInventory.setItem(16, smokeTrail);

					musicTrailMeta.setDisplayName("§aMusic");
					musicTrailMeta.setLore(null);
					musicTrailMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					musicTrail.setItemMeta(musicTrailMeta);
					trailsInventory.setItem(17, musicTrail);

					// The same Inventory object is opened for every player, so a slot that changes
					// through one player's click changes for anyone else viewing it.
					p.openInventory(trailsInventory);

				} else {
					// Any argument at all is refused with the ArgumentsError text. plugin.prefix
					// is joined on before '&' codes become colour codes, so '&' codes in the
					// prefix are translated as well.
					p.sendMessage(
							ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("ArgumentsError")));
				}
			} else {
				// Sent when none of the three permission nodes is held; it is built the same way
				// as the ArgumentsError message, from the prefix plus a config entry.
				p.sendMessage(
						ChatColor.translateAlternateColorCodes('&', plugin.prefix + plugin.getConfig().getString("NoPermissions")));
			}
		}

		return false;
	}

	// Besondere Eigenschaft des ItemStacks wird überprüft
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Toggles one trail for the clicking player whenever a click lands in an inventory whose
		// name equals the menu's title; the clicked item is identified only by its display name.
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();

		// The check is by title alone, so any other inventory that carries the same title is
		// handled as the menu too.
		if (e.getInventory().getName().equals(trailsInventory.getTitle())) {
			// The call chain below throws NullPointerException when the clicked slot holds no item
			// or an item with no meta, for example an empty slot. The empty catch at the end makes
			// such clicks do nothing.
			try {
				// The first matching name picks the branch. The order of this else-if chain
				// matters only if two items share a display name.
				if (e.getCurrentItem().getItemMeta().getDisplayName().equals(waterdripTrailMeta.getDisplayName())) {

					// There are three outcomes. A player who is not in this list and has no other
					// trail gets it activated; a player who is not in this list but has another
					// trail is refused and the menu closes; a player already in the list gets it
					// deactivated.
					if (waterdrip.contains(e.getWhoClicked().getUniqueId()) == false) {
						// Example: a player with Flame on who clicks Water Drip passes the test
						// above and fails this one, so they land in the refusal branch and Flame
						// stays on unchanged.
						if (!containstrail.contains(p)) {
							waterdrip.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							// A level-1 DURABILITY enchantment with the level restriction ignored
							// gives the menu item a glint as the "on" marker; nothing here reads
							// the level.
							waterdripTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							waterdripTrail.setItemMeta(waterdripTrailMeta);
							// Putting the item back into slot 0 is what updates the open menu,
							// because setItemMeta only changes the static ItemStack.
							trailsInventory.setItem(0, waterdripTrail);
							p.sendMessage("§7Du hast den Trail: §8Water Drip §7aktiviert");

						} else {
							// Only a refusal closes the menu; activating and deactivating leave it
							// open for more clicks.
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						// remove(Object) drops one matching entry. Activation never adds a UUID
						// that is already in the list, so there is at most one to drop.
						waterdrip.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						// The glint is shared by everyone. If A and B both turn Water Drip on, the
						// list holds two UUIDs; A turning it off leaves one, so the glint stays,
						// and only B's removal empties the list and clears it.
						if (waterdrip.isEmpty()) waterdripTrailMeta.removeEnchant(Enchantment.DURABILITY);
						waterdripTrail.setItemMeta(waterdripTrailMeta);
						trailsInventory.setItem(0, waterdripTrail);
						p.sendMessage("§7Du hast den Trail: §8Water Drip §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(lavadripTrailMeta.getDisplayName())) {

					// Same three-way toggle as Water Drip, tied to slot 1 and the lavadrip list.
					// Each branch must write back to the slot onCommand used for that item, or the
					// item would turn up in a second slot.
					if (lavadrip.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							lavadrip.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							lavadripTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							lavadripTrail.setItemMeta(lavadripTrailMeta);
							trailsInventory.setItem(1, lavadripTrail);
							p.sendMessage("§7Du hast den Trail: §8Lava Drip §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						lavadrip.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (lavadrip.isEmpty()) lavadripTrailMeta.removeEnchant(Enchantment.DURABILITY);
						lavadripTrail.setItemMeta(lavadripTrailMeta);
						trailsInventory.setItem(1, lavadripTrail);
						p.sendMessage("§7Du hast den Trail: §8Lava Drip §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(flameTrailMeta.getDisplayName())) {

					// Flame uses slot 2. Its branch also removes the player from containstrail on
					// deactivation, which is what lets them pick a different trail afterwards.
					if (flame.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							flame.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							flameTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							flameTrail.setItemMeta(flameTrailMeta);
							trailsInventory.setItem(2, flameTrail);
							p.sendMessage("§7Du hast den Trail: §8Flame §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						flame.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (flame.isEmpty()) flameTrailMeta.removeEnchant(Enchantment.DURABILITY);
						flameTrail.setItemMeta(flameTrailMeta);
						trailsInventory.setItem(2, flameTrail);
						p.sendMessage("§7Du hast den Trail: §8Flame §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(happyvillagerTrailMeta.getDisplayName())) {

					// Checking this trail's list before containstrail matters. A player with Happy
					// Villager on is also in containstrail, so testing containstrail first would
					// refuse their own deactivation.
					if (happyvillager.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							happyvillager.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							happyvillagerTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							happyvillagerTrail.setItemMeta(happyvillagerTrailMeta);
							trailsInventory.setItem(3, happyvillagerTrail);
							p.sendMessage("§7Du hast den Trail: §8Happy Villager §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						happyvillager.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (happyvillager.isEmpty()) happyvillagerTrailMeta.removeEnchant(Enchantment.DURABILITY);
						happyvillagerTrail.setItemMeta(happyvillagerTrailMeta);
						trailsInventory.setItem(3, happyvillagerTrail);
						p.sendMessage("§7Du hast den Trail: §8Happy Villager §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(angryvillagerTrailMeta.getDisplayName())) {

					// Angry Villager sits in slot 4, the middle of the first row, and toggles the
					// angryvillager list in the same way.
					if (angryvillager.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							angryvillager.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							angryvillagerTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							angryvillagerTrail.setItemMeta(angryvillagerTrailMeta);
							trailsInventory.setItem(4, angryvillagerTrail);
							p.sendMessage("§7Du hast den Trail: §8Angry Villager §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						angryvillager.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (angryvillager.isEmpty()) angryvillagerTrailMeta.removeEnchant(Enchantment.DURABILITY);
						angryvillagerTrail.setItemMeta(angryvillagerTrailMeta);
						trailsInventory.setItem(4, angryvillagerTrail);
						p.sendMessage("§7Du hast den Trail: §8Angry Villager §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(explosionTrailMeta.getDisplayName())) {

					// Explosion uses slot 5; activation adds both the UUID here and the Player to
					// containstrail, and deactivation removes both.
					if (explosion.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							explosion.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							explosionTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							explosionTrail.setItemMeta(explosionTrailMeta);
							trailsInventory.setItem(5, explosionTrail);
							p.sendMessage("§7Du hast den Trail: §8Explosion §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						explosion.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (explosion.isEmpty()) explosionTrailMeta.removeEnchant(Enchantment.DURABILITY);
						explosionTrail.setItemMeta(explosionTrailMeta);
						trailsInventory.setItem(5, explosionTrail);
						p.sendMessage("§7Du hast den Trail: §8Explosion §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(loveTrailMeta.getDisplayName())) {

					// Love in slot 6 follows the same pattern. The glint is set on activation
					// whether or not it was already there, because addEnchant on an enchantment
					// already present just sets it again.
					if (love.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							love.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							loveTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							loveTrail.setItemMeta(loveTrailMeta);
							trailsInventory.setItem(6, loveTrail);
							p.sendMessage("§7Du hast den Trail: §8Love §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						love.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						// The glint is cleared only once no player remains in the love list. The
						// write-back below runs even when it stays, so the slot is refreshed after
						// every toggle.
						if (love.isEmpty()) loveTrailMeta.removeEnchant(Enchantment.DURABILITY);
						loveTrail.setItemMeta(loveTrailMeta);
						trailsInventory.setItem(6, loveTrail);
						p.sendMessage("§7Du hast den Trail: §8Love §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(portalTrailMeta.getDisplayName())) {

					// Portal uses slot 7 and the portal list, with the same rule of at most one
					// active trail per player.
					if (portal.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							portal.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							portalTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							portalTrail.setItemMeta(portalTrailMeta);
							trailsInventory.setItem(7, portalTrail);
							p.sendMessage("§7Du hast den Trail: §8Portal §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						portal.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (portal.isEmpty()) portalTrailMeta.removeEnchant(Enchantment.DURABILITY);
						portalTrail.setItemMeta(portalTrailMeta);
						trailsInventory.setItem(7, portalTrail);
						p.sendMessage("§7Du hast den Trail: §8Portal §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(redstoneTrailMeta.getDisplayName())) {

					// Redstone is the last item of the first row, in slot 8.
					if (redstone.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							redstone.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							redstoneTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							redstoneTrail.setItemMeta(redstoneTrailMeta);
							trailsInventory.setItem(8, redstoneTrail);
							p.sendMessage("§7Du hast den Trail: §8Redstone §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						redstone.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (redstone.isEmpty()) redstoneTrailMeta.removeEnchant(Enchantment.DURABILITY);
						redstoneTrail.setItemMeta(redstoneTrailMeta);
						trailsInventory.setItem(8, redstoneTrail);
						// Unlike the command's messages, these chat texts are fixed strings with §
						// colour codes and are not read from the config, so changing them means
						// editing each branch.
						p.sendMessage("§7Du hast den Trail: §8Redstone §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(colorTrailMeta.getDisplayName())) {

					// Color, in slot 9, is the first item handled for the second row.
					if (color.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							color.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							colorTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							colorTrail.setItemMeta(colorTrailMeta);
							trailsInventory.setItem(9, colorTrail);
							p.sendMessage("§7Du hast den Trail: §8Color §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						color.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (color.isEmpty()) colorTrailMeta.removeEnchant(Enchantment.DURABILITY);
						colorTrail.setItemMeta(colorTrailMeta);
						trailsInventory.setItem(9, colorTrail);
						p.sendMessage("§7Du hast den Trail: §8Color §7deaktiviert");
					}
				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(cloudTrailMeta.getDisplayName())) {

					// Cloud uses slot 10 and the cloud list.
					if (cloud.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							cloud.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							cloudTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							cloudTrail.setItemMeta(cloudTrailMeta);
							trailsInventory.setItem(10, cloudTrail);
							p.sendMessage("§7Du hast den Trail: §8Cloud §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						cloud.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (cloud.isEmpty()) cloudTrailMeta.removeEnchant(Enchantment.DURABILITY);
						cloudTrail.setItemMeta(cloudTrailMeta);
						trailsInventory.setItem(10, cloudTrail);
						p.sendMessage("§7Du hast den Trail: §8Cloud §7deaktiviert");
					}

				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(magicTrailMeta.getDisplayName())) {

					// Magic uses slot 11; the test against the list uses the clicker's UUID from
					// getWhoClicked, while containstrail is tested with the Player cast at the
					// top.
					if (magic.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							magic.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							magicTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							magicTrail.setItemMeta(magicTrailMeta);
							trailsInventory.setItem(11, magicTrail);
							p.sendMessage("§7Du hast den Trail: §8Magic §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						magic.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (magic.isEmpty()) magicTrailMeta.removeEnchant(Enchantment.DURABILITY);
						magicTrail.setItemMeta(magicTrailMeta);
						trailsInventory.setItem(11, magicTrail);
						p.sendMessage("§7Du hast den Trail: §8Magic §7deaktiviert");
					}

				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(critTrailMeta.getDisplayName())) {

					// Crit uses slot 12 and follows the same activate, refuse or deactivate order.
					if (crit.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							crit.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							critTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							critTrail.setItemMeta(critTrailMeta);
							trailsInventory.setItem(12, critTrail);
							p.sendMessage("§7Du hast den Trail: §8Crit §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						crit.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (crit.isEmpty()) critTrailMeta.removeEnchant(Enchantment.DURABILITY);
						critTrail.setItemMeta(critTrailMeta);
						trailsInventory.setItem(12, critTrail);
						p.sendMessage("§7Du hast den Trail: §8Crit §7deaktiviert");
					}

				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(enchantmentTrailMeta.getDisplayName())) {

					// The list named enchantment holds UUIDs, and Enchantment.DURABILITY below
					// refers to the Bukkit class, so the two names do not clash.
					if (enchantment.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							enchantment.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							enchantmentTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							enchantmentTrail.setItemMeta(enchantmentTrailMeta);
							trailsInventory.setItem(13, enchantmentTrail);
							p.sendMessage("§7Du hast den Trail: §8Enchantment §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						enchantment.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (enchantment.isEmpty()) enchantmentTrailMeta.removeEnchant(Enchantment.DURABILITY);
						enchantmentTrail.setItemMeta(enchantmentTrailMeta);
						trailsInventory.setItem(13, enchantmentTrail);
						p.sendMessage("§7Du hast den Trail: §8Enchantment §7deaktiviert");
					}

				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(sparkTrailMeta.getDisplayName())) {

					// Spark uses slot 14 and the spark list.
					if (spark.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							spark.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							sparkTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							sparkTrail.setItemMeta(sparkTrailMeta);
							trailsInventory.setItem(14, sparkTrail);
							p.sendMessage("§7Du hast den Trail: §8Spark §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						spark.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (spark.isEmpty()) sparkTrailMeta.removeEnchant(Enchantment.DURABILITY);
						sparkTrail.setItemMeta(sparkTrailMeta);
						trailsInventory.setItem(14, sparkTrail);
						p.sendMessage("§7Du hast den Trail: §8Spark §7deaktiviert");
					}

				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(slimeTrailMeta.getDisplayName())) {

					// Slime uses slot 15 and the slime list.
					if (slime.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							slime.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							slimeTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							slimeTrail.setItemMeta(slimeTrailMeta);
							trailsInventory.setItem(15, slimeTrail);
							p.sendMessage("§7Du hast den Trail: §8Slime §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						slime.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (slime.isEmpty()) slimeTrailMeta.removeEnchant(Enchantment.DURABILITY);
						slimeTrail.setItemMeta(slimeTrailMeta);
						trailsInventory.setItem(15, slimeTrail);
						p.sendMessage("§7Du hast den Trail: §8Slime §7deaktiviert");
					}

				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(smokeTrailMeta.getDisplayName())) {

					if (smoke.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							smoke.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							smokeTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							smokeTrail.setItemMeta(smokeTrailMeta);
							trailsInventory.setItem(16, smokeTrail);
							p.sendMessage("§7Du hast den Trail: §8Smoke §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						smoke.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						if (smoke.isEmpty()) smokeTrailMeta.removeEnchant(Enchantment.DURABILITY);
						smokeTrail.setItemMeta(smokeTrailMeta);
						trailsInventory.setItem(16, smokeTrail);
						p.sendMessage("§7Du hast den Trail: §8Smoke §7deaktiviert");
					}

				}

				else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(musicTrailMeta.getDisplayName())) {

					// Music fills slot 17, the last slot of the 18-slot menu. A further trail
					// would need a larger inventory, and a chest inventory's size must be a
					// multiple of 9.
					if (music.contains(e.getWhoClicked().getUniqueId()) == false) {
						if (!containstrail.contains(p)) {
							music.add(e.getWhoClicked().getUniqueId());
							containstrail.add(p);
							musicTrailMeta.addEnchant(Enchantment.DURABILITY, 1, true);
							musicTrail.setItemMeta(musicTrailMeta);
							trailsInventory.setItem(17, musicTrail);
							p.sendMessage("§7Du hast den Trail: §8Music §7aktiviert");

						} else {
							p.closeInventory();
							p.sendMessage("§cDu kannst nur jeweils einen Trail verwenden!");
						}

					} else {
						music.remove(e.getWhoClicked().getUniqueId());
						containstrail.remove(p);
						// If the list still holds other players, the glint stays for everyone, and
						// only this player's trail is turned off.
						if (music.isEmpty()) musicTrailMeta.removeEnchant(Enchantment.DURABILITY);
						musicTrail.setItemMeta(musicTrailMeta);
						trailsInventory.setItem(17, musicTrail);
						p.sendMessage("§7Du hast den Trail: §8Music §7deaktiviert");
					}

				}

				// Fehlerbehebung
			} catch (NullPointerException e1) {
			}
		}
	}
}
