// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;

public class Player extends org.bukkit.command.CommandSender {
	public org.bukkit.inventory.ItemStack cursor;
	private final List<String> permissions;

	public Player(String... permissions) {
		this.permissions = List.of(permissions);
	}

	/**
	 * Unlike Bukkit, ignores op status and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
