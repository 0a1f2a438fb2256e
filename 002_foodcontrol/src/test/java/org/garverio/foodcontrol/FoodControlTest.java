package org.garverio.foodcontrol;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.ConsoleServer;

public class FoodControlTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	ConsoleServer server;
	Path config;
	
	JavaPlugin start(String yaml) throws Exception {
		// This must match the plugin.yml name, since the server builds the data folder from it.
		config = folder.newFolder("002_foodcontrol").toPath().resolve("config.yml");
		Files.writeString(config, yaml);
		server = new ConsoleServer(new PrintStream(out, true, "UTF-8"));
		return server.load(getClass().getClassLoader(), folder.getRoot());
	}
	
	String run(String... lines) throws Exception {
		for (String line : lines)
			server.handle(line);
		return out.toString("UTF-8");
	}
	
	void assertSaved(Object food, Object points, Object saturation) throws Exception {
		assertTrue(Files.readString(config).contains(food + ": {foodpoints: " + points + ", saturationpoints: " + saturation + "}\n"));
	}
	
	@Test
	public void enableSavesEveryDefaultUnderItsNameAndKeepsSetValues() throws Exception {
		start("APPLE:\n  foodpoints: 7\n");
		assertSaved("APPLE", 7, 2.4);
		for (int i = 1; i < Main.food_ids.length; i++)
			assertSaved(Material.getMaterial(Main.food_ids[i]), Main.food_points[i], Main.saturation_points[i]);
	}
	
	@Test
	public void eatingAddsConfiguredPointsWithinLimits() throws Exception {
		start("APPLE:\n  foodpoints: 3\n");
		// Food stops at 20 and saturation at the new food level. APPLE takes 2 to 5, and its
		// saturation of 5.0 plus 2.4 is held to 5.0. COOKED_BEEF then goes from 5 to 13.
		assertEquals("food level 2, saturation 5.0\nfood level 5, saturation 5.0\nfood level 13, saturation 13.0\n"
				+ "food level 20, saturation 20.0\nfood level 20, saturation 20.0\n",
				run("foodlevel 2", "eat APPLE", "eat COOKED_BEEF", "eat GRILLED_PORK", "eat MILK_BUCKET"));
	}
	
	@Test
	public void gameRiseIsCancelledAndDropGoesThrough() throws Exception {
		start("");
		// A non-player entity must not make the handler throw.
		server.getPluginManager().callEvent(new FoodLevelChangeEvent("no player", 30));
		assertEquals("food level 10, saturation 5.0\nfood level 10, saturation 5.0\n", run("foodlevel 10", "foodlevel 15"));
	}
	
	@Test
	public void reloadNeedsPermissionAndWritesMissingEntriesBack() throws Exception {
		JavaPlugin plugin = start("");
		Files.writeString(config, "APPLE:\n  foodpoints: 1\n");
		run("/food reload");
		assertEquals(4, plugin.getConfig().getInt("APPLE.foodpoints"));
		assertEquals("[Player] \u00A7cYou do not have permission to do this!\n[CONSOLE] \u00A7aFoodcontrol config reloaded!\n"
				+ "[Player] /food reload\n", run("food reload", "/food now"));
		assertEquals(1, plugin.getConfig().getInt("APPLE.foodpoints"));
		assertSaved("BREAD", 5, 6.0);
	}
}
