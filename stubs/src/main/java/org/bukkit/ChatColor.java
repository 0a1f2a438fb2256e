// Stand-in for Bukkit's API.
package org.bukkit;

public enum ChatColor {
	RED, GREEN;

	@Override
	public String toString() {
		return this == RED ? "\u00A7c" : "\u00A7a";
	}
}
