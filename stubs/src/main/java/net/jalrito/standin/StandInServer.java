/*
 * Stand-in for a Minecraft server: loads a plug-in jar (or classes folder) by its plugin.yml and
 * enables it, runs the lines "<player> /<command> [args]" typed on standard input, and disables it
 * at the end of input. Usage: StandInServer <jar> <player> <player>...
 */
package net.jalrito.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	public StandInServer(File jar, String... names) throws Exception {
		super(names);
		Bukkit.setServer(this);
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** Runs one typed line: a command of plugin.yml, its name matched with case ignored. */
	public void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		Player sender = players.get(words[0].toLowerCase());
		if (sender == null) {
			System.out.println("No player named " + words[0] + " is online");
			return;
		}
		String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
		for (Map.Entry<String, Map<String, String>> command : commands.entrySet()) {
			if (command.getKey().equalsIgnoreCase(label)) {
				// A false return means the command was used wrongly: the sender gets its usage.
				if (!plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage(command.getValue().get("usage").replace("<command>", label));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command: /" + label);
	}

	public void run(InputStream input) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(input));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			dispatch(line);
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(new File(args[0]), Arrays.copyOfRange(args, 1, args.length)).run(System.in);
	}
}
