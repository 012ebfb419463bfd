/* Stand-in for Bukkit's Server: the online players, found by name and reached by broadcasts. */
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Server {
	// Online players by their names in lower case.
	protected final Map<String, Player> players = new LinkedHashMap<String, Player>();

	public Server(String... names) {
		for (String name : names) {
			players.put(name.toLowerCase(), new Player(name, this));
		}
	}

	/** The player of that whole name, case ignored, or else the first whose name starts so; null if none. */
	public Player getPlayer(String name) {
		String start = name.toLowerCase();
		if (players.containsKey(start)) {
			return players.get(start);
		}
		for (Map.Entry<String, Player> player : players.entrySet()) {
			if (player.getKey().startsWith(start)) {
				return player.getValue();
			}
		}
		return null;
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}
}
