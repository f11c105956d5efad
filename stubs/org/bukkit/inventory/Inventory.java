// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

public record Inventory(ItemStack... items) {
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
