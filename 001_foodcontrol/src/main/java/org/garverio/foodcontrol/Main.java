/*
 * Holds the default food and saturation amounts for each food name and writes them into the plugin
 * config on enable. It then registers the eating listener, and offers a reload command that
 * rereads the config and restores any missing defaults.
 */
package org.garverio.foodcontrol;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Entries match food_points and saturation_points by index, not by source row, so all three
     * must keep the same length and order. For example, index 0, APPLE, gives 4 food and 2.4
     * saturation.
     */
    static final List<String> food_ids = Arrays.asList("APPLE", "BAKED_POTATO", "BREAD", "CARROT_ITEM", "CLOWNFISH", "COOKED_CHICKEN", "COOKED_FISH",
                                                "GRILLED_PORK", "COOKED_SALMON", "COOKIE", "GOLDEN_APPLE", "ENCHANTED_GOLDEN_APPLE",
                                                "GOLDEN_CARROT", "MELON", "MUSHROOM_SOUP", "POISONOUS_POTATO", "POTATO_ITEM", "PUFFERFISH",
                                                "PUMPKIN_PIE", "RAW_BEEF", "RAW_CHICKEN", "RAW_FISH", "PORK", "RAW_SALMON",
                                                "ROTTEN_FLESH", "SPIDER_EYE", "COOKED_BEEF");
    static final int[] food_points = {4, 6, 5, 4, 1, 6, 5,
                                                8, 6, 2, 4, 4,
                                                6, 2, 6, 2, 1, 1,
                                                8, 3, 2, 2, 3,
                                                2, 4, 2, 8};
    static final double[] saturation_points = {2.4, 7.2, 6.0, 4.8, 0.2, 7.2, 6.0,
                                                    12.8, 9.6, 0.4, 9.6, 9.6,
                                                    14.4, 1.2, 7.2, 1.2, 0.6, 0.2,
                                                    4.8, 1.8, 1.2, 1.2, 1.8,
                                                    0.4, 0.8, 3.2, 12.8};

    @Override
    public void onEnable() {
        // The config is prepared before the listener is registered and starts reading it.
        makeConfiguration();
        PluginManager pm = getServer().getPluginManager();
        // get and activate listeners
        pm.registerEvents(new FoodListener(this), this);
    }

    private void makeConfiguration() {
        // add default values for each food to the config
        for(int counter = 0; counter < food_ids.size(); counter++) {
            getConfig().addDefault(food_ids.get(counter) + ".foodpoints", food_points[counter]);
            getConfig().addDefault(food_ids.get(counter) + ".saturationpoints", saturation_points[counter]);
        }
        // copyDefaults writes only keys missing from the loaded config, so values the server owner
        // has edited are kept when the file is saved.
        getConfig().options().copyDefaults(true);
        saveConfig();

    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("food") && args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("foodcontrol.reload")) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to do this!"); // No permissions
            // Returning true after the refusal keeps Bukkit from printing the command usage.
            return true;
            }
            // Rereading the file replaces the loaded config, so the defaults are added again and
            // missing keys are written back.
            reloadConfig();
            makeConfiguration();
            sender.sendMessage(ChatColor.GREEN + "Foodcontrol config reloaded!"); // Reload complete
            return true;
        }
        // Any other command or argument list returns false, which makes Bukkit show the usage
        // text.
        return false;
    }
}
