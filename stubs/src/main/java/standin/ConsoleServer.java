// Stand-in for the game server: loads one plug-in as a Bukkit server does and hands it the lines typed.
package standin;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {
	private final PluginManager pluginManager = new PluginManager();
	private final PrintStream out;
	public final Player player = new Sender("Player");
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;

	public ConsoleServer(PrintStream out) {
		this.out = out;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("eat")) {
			String[] item = words[1].split(":");
			MaterialData data = new MaterialData(item.length > 1 ? Byte.parseByte(item[1]) : 0);
			// Only listeners change hunger here. A Bukkit server also applies the item's own food
			// value after the event unless the event is cancelled.
			pluginManager.callEvent(new PlayerItemConsumeEvent(player, new ItemStack(Material.valueOf(item[0]), data)));
		} else if (words[0].equals("foodlevel")) {
			FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, Integer.parseInt(words[1]));
			pluginManager.callEvent(event);
			if (!event.isCancelled())
				player.setFoodLevel(event.getFoodLevel());
		} else {
			boolean byPlayer = words[0].startsWith("/");
			String label = words[0].substring(byPlayer ? 1 : 0).toLowerCase();
			CommandSender sender = byPlayer ? player : new Sender("CONSOLE");
			if (!commands.containsKey(label))
				out.println("Unknown command: " + label);
			else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage(String.valueOf(commands.get(label).get("usage")).replace("<command>", label));
			return;
		}
		out.println("food level " + player.getFoodLevel() + ", saturation " + player.getSaturation());
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(System.out);
		URL jar = new File(args[0]).toURI().toURL();
		server.load(new URLClassLoader(new URL[] { jar }, ConsoleServer.class.getClassLoader()), new File("plugins"));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop");)
			try {
				server.handle(line);
			} catch (Exception e) {
				System.out.println("Could not do that: " + e);
			}
	}

	private class Sender implements Player {
		private final String name;
		private int foodLevel = 20;
		private float saturation = 5;

		Sender(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		/**
		 * Only the console holds any permission here. On Bukkit, a player's permissions come from
		 * op status and permission settings.
		 */
		public boolean hasPermission(String permission) {
			return name.equals("CONSOLE");
		}

		public int getFoodLevel() {
			return foodLevel;
		}

		public void setFoodLevel(int value) {
			foodLevel = value;
		}

		public float getSaturation() {
			return saturation;
		}

		public void setSaturation(float value) {
			saturation = value;
		}
	}
}
