/*
 * Replaces the hunger and saturation gained from eating with amounts from the plugin config.
 * Listed foods add their configured points directly, and every event that would raise a player's
 * food level is cancelled, so the built-in gain is not added on top.
 */
package org.garverio.foodcontrol;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class FoodListener implements Listener {

    Main plugin;

    public FoodListener (Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    private void EatFood(PlayerItemConsumeEvent event) {
        String item_type = event.getItem().getType().toString();
        // check if item is food
        if(Main.food_ids.contains(item_type)) {
            // allow for raw fish types
            if(item_type.equals("RAW_FISH")) {
                // The data value picks the fish variant; 0 or any other unmatched value keeps
                // RAW_FISH, so the RAW_FISH config keys are used.
                switch (event.getItem().getData().getData()) {
                    case 1:
                        item_type = "RAW_SALMON";
                        break;
                    case 2:
                        item_type = "CLOWNFISH";
                        break;
                    case 3:
                        item_type = "PUFFERFISH";
                        break;
                }
            } else if(item_type.equals("GOLDEN_APPLE") && event.getItem().getData().getData() == 1) { // manage enchanted golden apple
                item_type = "ENCHANTED_GOLDEN_APPLE";
            } else if(item_type.equals("COOKED_FISH") && event.getItem().getData().getData() == 1) { // manage cooked salmon
                item_type = "COOKED_SALMON";
            }
            // set food and saturation points
            event.getPlayer().setFoodLevel(Math.max(Math.min(event.getPlayer().getFoodLevel() + plugin.getConfig().getInt(item_type + ".foodpoints"), 20), 0));
            // Saturation is capped at the food level that was just set, so this line must run
            // after the food level update.
            event.getPlayer().setSaturation(Math.max(Math.min(event.getPlayer().getSaturation() + (float) plugin.getConfig().getDouble(item_type + ".saturationpoints"), event.getPlayer().getFoodLevel()), 0));
        }
    }

    @EventHandler
    private void FoodLevelChange(FoodLevelChangeEvent event) {
        if(!(event.getEntity() instanceof Player))
            return;
        // Only increases are cancelled, by comparing the new level with the current one, so hunger
        // drain still applies.
        if(event.getFoodLevel() > ((Player) event.getEntity()).getFoodLevel())
            event.setCancelled(true);
    }

}
