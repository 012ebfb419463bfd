/* Stand-in for Bukkit's Player: an online player, who prints each message and change of health. */
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Server server;
	private int health = 20;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public int getHealth() {
		return health;
	}

	public int getMaxHealth() {
		return 20;
	}

	/** A health below 0 or above the maximum is refused, as a server does. */
	public void setHealth(int health) {
		if (health < 0 || health > getMaxHealth()) {
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth());
		}
		this.health = health;
		System.out.println("[" + name + "] health " + health);
	}
}
