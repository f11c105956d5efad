// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

/**
 * Unlike Bukkit's event, it cannot be cancelled.
 */
public record InventoryClickEvent(Player getWhoClicked, InventoryAction getAction, Inventory getClickedInventory, int getSlot) {
	public ItemStack getCursor() {
		return getWhoClicked.cursor;
	}

	public void setCursor(ItemStack cursor) {
		getWhoClicked.cursor = cursor;
	}
}
