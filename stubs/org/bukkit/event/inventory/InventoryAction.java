// Stand-in for Bukkit's InventoryAction.
package org.bukkit.event.inventory;

public enum InventoryAction {
	PLACE_ALL, PLACE_ONE, PLACE_SOME, SWAP_WITH_CURSOR
}
