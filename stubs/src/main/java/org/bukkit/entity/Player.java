// Stand-in for Bukkit's API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Only hunger methods here; Bukkit's Player has many more.
 */
public interface Player extends CommandSender {
	int getFoodLevel();

	void setFoodLevel(int value);

	float getSaturation();

	void setSaturation(float value);
}
