// Stand-in for the Bukkit server: loads one plug-in and runs the lines typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static Bukkit server;
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public Bukkit(File pluginFile) throws Exception {
		server = this;
		ClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, Bukkit.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, String>> commands = (Map) description.get("commands");
		for (String name : commands.keySet())
			plugin.commands.put(name, new Command(name, commands.get(name).get("usage")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Bukkit bukkit = new Bukkit(new File(args[0]));
		Player console = new Player("CONSOLE", true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
			bukkit.run(line, console);
	}

	public static Player getOfflinePlayer(String name) {
		// Always a new player without op, unlike Bukkit, which returns an OfflinePlayer.
		return new Player(name, false);
	}

	public static Bukkit getPluginManager() {
		return server;
	}

	/**
	 * The plug-in argument is ignored; Bukkit ties each listener to its plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	// "join <name>" logs a player in; any other line runs a command of the plug-in
	public void run(String line, CommandSender sender) throws Exception {
		String[] words = line.split(" ");
		Command command = plugin.getCommand(words[0]);
		if (words[0].equals("join")) {
			Player player = getOfflinePlayer(words[1]);
			PlayerLoginEvent login = new PlayerLoginEvent(player);
			fire(login);
			if (login.getKickMessage() != null) {
				sender.sendMessage(login.getKickMessage());
			} else {
				fire(new PlayerJoinEvent(player));
				sender.sendMessage(words[1] + " joined the game");
			}
		} else if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Handlers run in registration order, unlike Bukkit, which orders them by priority.
	 */
	private void fire(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					method.invoke(listener, event);
	}
}
