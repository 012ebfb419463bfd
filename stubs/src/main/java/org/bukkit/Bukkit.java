/* Stand-in for Bukkit's static entry point: hands broadcasts on to the server that the host set. */
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
