// Stand-in for the Minecraft server that loads the plugin.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new HashMap<>();
	private final JavaPlugin plugin;

	public Server() throws Exception {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Keys tasks by Runnable, so scheduling the same one twice replaces its delay, while Bukkit
	 * keeps both.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, delay);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Ignores aliases and, unlike Bukkit, sends no usage message when the command returns
		// false.
		return ((Map<?, ?>) description.get("commands")).containsKey(words[0]) && plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * Calls every handler with every event, while Bukkit matches the parameter type.
	 */
	public void callEvent(Object event) throws Exception {
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class)) {
					method.setAccessible(true);
					method.invoke(listener, event);
				}
			}
		}
	}

	public void tick() {
		for(Runnable task : List.copyOf(tasks.keySet())) {
			if(tasks.merge(task, -1L, Long::sum) <= 0) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	// The README's example.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Player player = new Player("illegalslot.toggle");
		for(String commandLine : args) {
			server.dispatchCommand(player, commandLine);
		}
		Inventory inventory = new Inventory(new ItemStack("STONE", 1));
		player.cursor = new ItemStack("DIAMOND", 1);
		server.callEvent(new InventoryClickEvent(player, InventoryAction.PLACE_ALL, inventory, 0));
		server.tick();
		System.out.println("slot: " + inventory.getItem(0) + ", cursor: " + player.cursor);
	}
}
