/*
 * Lets permitted players put an item into an inventory slot that would otherwise refuse it. The
 * command adds or removes the sender from enabledPlayers, and the click listener registered in
 * onEnable checks that list on each placing click. For such a click it records the cursor item
 * and, one tick later through scheduleCheck, swaps it into the clicked slot if the cursor still
 * holds it.
 */
package cf.rappelr;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class IllegalSlot extends JavaPlugin{
	
	private static final String PREFIX = ChatColor.BLACK + "[" + ChatColor.DARK_RED + org.bukkit.ChatColor.BOLD + "Illegal" + ChatColor.RED + org.bukkit.ChatColor.BOLD + "Slot" + ChatColor.BLACK + "] ";
	
	/**
	 * Holds the players who turned the bypass on. Each player appears at most once, because enable
	 * checks before adding, and onEnable starts the list empty.
	 */
	private ArrayList<Player> enabledPlayers;
	
	@Override
	public void onDisable() {
		
	}

	@Override
	public void onEnable() {
		enabledPlayers = new ArrayList<Player>();
		
		getServer().getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onInventoryClick(InventoryClickEvent event) {
				ItemStack cursor = event.getCursor();
				// Only placing and swapping actions qualify. A negative slot number means the
				// click hit no real slot, so there is nothing to swap into.
				if ((event.getAction() == InventoryAction.PLACE_ALL || event.getAction() == InventoryAction.PLACE_ONE || event.getAction() == InventoryAction.PLACE_SOME || event.getAction() == InventoryAction.SWAP_WITH_CURSOR) && event.getSlot() >= 0 && enabledPlayers.contains(event.getWhoClicked())) {
					scheduleCheck(() -> {
						// If the cursor still holds the item a tick later, the slot refused it, so swap it in
						if (event.getCursor() != null && cursor != null && event.getCursor().equals(cursor)) {
							// The slot's old item moves to the cursor before the recorded item
							// fills the slot, so neither item is lost.
							event.setCursor(event.getClickedInventory().getItem(event.getSlot()));
							event.getClickedInventory().setItem(event.getSlot(), cursor);
						}
					});
				}
			}
		}, this);
		
		new MetricsLite(this);
	}
	
	private void scheduleCheck(Runnable runnable) {
		// A delay of one tick lets the server finish handling the click before the check reads the
		// cursor.
		this.getServer().getScheduler().runTaskLater(this, runnable, 1);
	}
	
	/**
	 * Returns false only for an unlisted command name, so the command system shows its usage.
	 * Senders without illegalslot.toggle get true and no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("illegalslot") || cmd.getName().equalsIgnoreCase("islot") || cmd.getName().equalsIgnoreCase("bypassslot")) {
			// Check if player
			if(sender instanceof Player) {
				Player player = (Player) sender;
				// Check for permission
				if(player.hasPermission("illegalslot.toggle")) {
					if(args.length == 1) {
						if(args[0].equalsIgnoreCase("true") || args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("on")) {
							enable(player);
						} else if(args[0].equalsIgnoreCase("false") || args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("off")) {
							disable(player);
						} else if(args[0].equalsIgnoreCase("toggle") || args[0].equalsIgnoreCase("switch")) {
							if(enabledPlayers.contains(player)) {
								disable(player);
							} else {
								enable(player);
							}
						} else {
							player.sendMessage(PREFIX + ChatColor.RED + "Usage: /illegalslot <enable/disable/toggle>");
						}
					} else {
						player.sendMessage(PREFIX + ChatColor.RED + "Usage: /illegalslot <enable/disable/toggle>");
					}
				}
			} else {
				sender.sendMessage("Only players can use this function");
			}
		} else {
			return false;
		}
		return true;
	}
	
	private void enable(Player player) {
		if(!enabledPlayers.contains(player)) {
			enabledPlayers.add(player);
			player.sendMessage(PREFIX + ChatColor.GRAY + "You have successfully " + ChatColor.GREEN + "enabled" + ChatColor.GRAY + " IllegalSlot");
		} else {
			player.sendMessage(PREFIX + ChatColor.RED + "You have already enabled IllegalSlot");
		}
	}
	
	private void disable(Player player) {
		if(enabledPlayers.contains(player)) {
			// Since enable never adds duplicates, this one remove clears the player completely.
			enabledPlayers.remove(player);
			player.sendMessage(PREFIX + ChatColor.GRAY + "You have successfully " + ChatColor.RED + "disabled" + ChatColor.GRAY + " IllegalSlot");
		} else {
			player.sendMessage(PREFIX + ChatColor.RED + "You have already disabled IllegalSlot");
		}
	}

}
