/* Stand-in for Bukkit's ChatColor: the colours iEmotions uses, each printed as the section sign and its code. */
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_RED('4'), GREEN('a'), RED('c'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
