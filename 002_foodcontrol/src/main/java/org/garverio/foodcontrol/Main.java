/*
 * Plugin entry point that registers the food listener and seeds the config with default food and
 * saturation values per item. Keys are built as the material name plus ".foodpoints" or
 * ".saturationpoints". The command "food reload" re-reads the file and seeds the defaults again.
 */
package org.garverio.foodcontrol;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * The three arrays are parallel: index i in each describes the same item, so their lengths
	 * must match. The boxed Integer type lets Arrays.asList in the listener search the ids.
	 */
	static final Integer[] food_ids = { 260, 393, 297, 391, 366, 350, 320, 357, 322, 396, 360, 282, 394, 392, 400, 363,
		365, 349, 319, 367, 375, 364 };
	static int[] food_points = {
			4, 6, 5, 4, 6, 5, 8, 2, 4, 6, 2, 6, 2, 1, 8, 3, 2, 2, 3, 4, 2, 8 };
	static double[] saturation_points = {
			2.4,7.2,6.0,4.8,7.2,6.0,12.8,0.4,9.6,14.4,1.2,7.2,1.2,0.6,4.8,1.8,1.2,1.2,1.8,0.8,3.2,12.8 };

	
	public final FoodListener foodlistener = new FoodListener(this);

	public void onEnable(){
		
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(foodlistener, this);
		
		makeConfiguration();		
	}
	
	private void makeConfiguration()	{
		for(int i = 0; i < food_ids.length; i++)	{
			// addDefault leaves values already in the file untouched; copyDefaults then writes
			// only the missing keys before saving.
			getConfig().addDefault(Material.getMaterial(food_ids[i]).toString() + ".foodpoints", food_points[i]);
			getConfig().addDefault(Material.getMaterial(food_ids[i]).toString() + ".saturationpoints", saturation_points[i]);
		}
    	getConfig().options().copyDefaults(true);
    	saveConfig();
	}
	
	@Override
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {  
	        // Returning false for other names or argument counts makes Bukkit show the command
	        // usage.
	        if (cmd.getName().equalsIgnoreCase("food") && args.length == 1) {	        	
	        	if(!args[0].equalsIgnoreCase("reload"))
	        		return false;
	       		if (!sender.hasPermission("sec.reload")) {
	    			sender.sendMessage(ChatColor.RED + "You do not have permission to do this!");
	    			return true;
	    		}
	    		sender.sendMessage(ChatColor.GREEN + "Foodcontrol config reloaded!");
	            // reloadConfig drops the in-memory defaults, so makeConfiguration must run again
	            // afterwards.
	            reloadConfig();
	            makeConfiguration();
	            return true;
	        }
	        return false;
	    }

}
