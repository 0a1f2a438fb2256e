package org.garverio.foodcontrol;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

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
        // The folder name must match the name in plugin.yml, because the server builds the data
        // folder from that name. The file must also be written before load, which reads it.
        config = folder.newFolder("001_foodcontrol").toPath().resolve("config.yml");
        Files.writeString(config, yaml);
        server = new ConsoleServer(new PrintStream(out, true, "UTF-8"));
        return server.load(getClass().getClassLoader(), folder.getRoot());
    }

    String run(String... lines) throws Exception {
        for (String line : lines)
            server.handle(line);
        // Returns everything printed since start, not just this call's lines, so later asserts
        // also see earlier output.
        return out.toString("UTF-8");
    }

    void assertSaved(String food, Object points, Object saturation) throws Exception {
        // Expects each section on one line, e.g. APPLE: {foodpoints: 7, saturationpoints: 2.4}.
        assertTrue(Files.readString(config).contains(food + ": {foodpoints: " + points + ", saturationpoints: " + saturation + "}\n"));
    }

    @Test
    public void enableSavesEveryDefaultAndKeepsSetValues() throws Exception {
        start("APPLE:\n  foodpoints: 7\n");
        assertSaved("APPLE", 7, 2.4);
        for (int i = 1; i < Main.food_ids.size(); i++)
            assertSaved(Main.food_ids.get(i), Main.food_points[i], Main.saturation_points[i]);
    }

    @Test
    public void eatingAddsConfiguredPointsWithinLimits() throws Exception {
        start("RAW_SALMON:\n  foodpoints: 7\n  saturationpoints: 0.5\nENCHANTED_GOLDEN_APPLE:\n  foodpoints: 9\n");
        // Food stops at 20 and saturation at the new food level. APPLE takes 2 and 5.0 to 6 and
        // 6.0, not 7.4. RAW_FISH:1 uses the RAW_SALMON entry and adds 7 and 0.5.
        assertEquals("food level 2, saturation 5.0\nfood level 6, saturation 6.0\nfood level 13, saturation 6.5\n"
                + "food level 19, saturation 16.1\nfood level 20, saturation 20.0\nfood level 20, saturation 20.0\n",
                run("foodlevel 2", "eat APPLE", "eat RAW_FISH:1", "eat COOKED_FISH:1", "eat GOLDEN_APPLE:1", "eat MILK_BUCKET"));
    }

    @Test
    public void gameRiseIsCancelledAndDropGoesThrough() throws Exception {
        start("");
        // An entity that is not a player must not make the handler throw.
        server.getPluginManager().callEvent(new FoodLevelChangeEvent("no player", 30));
        assertEquals("food level 10, saturation 5.0\nfood level 10, saturation 5.0\n", run("foodlevel 10", "foodlevel 15"));
    }

    @Test
    public void reloadNeedsPermissionAndWritesMissingEntriesBack() throws Exception {
        JavaPlugin plugin = start("");
        Files.writeString(config, "APPLE:\n  foodpoints: 1\n");
        run("/food reload");
        // This is still the start value, because the player's reload was refused.
        assertEquals(4, plugin.getConfig().getInt("APPLE.foodpoints"));
        // The first line comes from the earlier refused player call. The extra word in /food
        // reload now makes onCommand return false, so the server prints the usage.
        assertEquals("[Player] \u00A7cYou do not have permission to do this!\n[CONSOLE] \u00A7aFoodcontrol config reloaded!\n"
                + "[Player] /food reload\n", run("food reload", "/food reload now"));
        assertEquals(1, plugin.getConfig().getInt("APPLE.foodpoints"));
        assertSaved("BREAD", 5, 6.0);
    }
}
