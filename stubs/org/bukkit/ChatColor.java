// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	BOLD;

	public String toString() {
		return "\u00a7l";
	}
}
