// Stand-in for Bukkit's API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/**
 * No amount here; Bukkit's ItemStack also carries a stack size.
 */
public record ItemStack(Material getType, MaterialData getData) {
	public int getTypeId() {
		return getType.getId();
	}
}
