/*
 * Replaces vanilla food gain with amounts from the plugin config. When a player eats a listed
 * item, food level and saturation are raised by the values stored under the item's material name.
 * Food-level increases reported through FoodLevelChangeEvent are cancelled, so only these set
 * values take effect.
 */
package org.garverio.foodcontrol;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class FoodListener implements Listener {
	
	Main plugin;
	
	public FoodListener(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	private void EatFood(PlayerItemConsumeEvent e)	{
		//only foods with configured values are handled
		if(!Arrays.asList(Main.food_ids).contains(e.getItem().getTypeId()))
			return;
		// Adds the configured points and clamps to 0..20, e.g. level 18 plus 6 gives 20; a
		// negative configured value cannot push it below 0.
		e.getPlayer().setFoodLevel(Math.max(Math.min(e.getPlayer().getFoodLevel()+plugin.getConfig().getInt(Material.getMaterial(e.getItem().getTypeId()).toString() + ".foodpoints"), 20) , 0));
	    // Saturation is capped by the food level just set on the line above, so these two steps
	    // must stay in this order.
	    e.getPlayer().setSaturation(Math.max(Math.min(e.getPlayer().getSaturation() + (float) plugin.getConfig().getDouble(Material.getMaterial(e.getItem().getTypeId()).toString() + ".saturationpoints"), 
	    		e.getPlayer().getFoodLevel()),0));
	}
	
	@EventHandler
	private void FoodLevelChange(FoodLevelChangeEvent e)	{
		//only players have a food level to compare against
		if(!(e.getEntity() instanceof Player))
			return;
	      // Only increases are cancelled; hunger loss still passes through.
	      if (e.getFoodLevel() > ((Player)e.getEntity()).getFoodLevel())	{
	    	  e.setCancelled(true);
	      }
	}

}
