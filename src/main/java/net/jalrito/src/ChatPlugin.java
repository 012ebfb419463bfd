/*
 * Handles chat commands that let one player act on another online player or announce a mood.
 * Bukkit calls onEnable and onDisable at load and unload, and these only log. It routes each
 * command to onCommand, which picks a branch by comparing the command name without regard to case.
 * The touch commands look up the named player, move that player's health by one point within its
 * bounds and message both sides. The mood command checks its argument against a fixed list and
 * broadcasts it to the whole server.
 */
package net.jalrito.src;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds no fields, so each command is answered only from the sender, its arguments and the
 * server's player lookup.
 */
public class ChatPlugin extends JavaPlugin {

	/**
	 * Only writes a line to the plugin's logger, so nothing has to be set up before commands
	 * arrive.
	 */
	public void onEnable() {
		getLogger().info("iEmotions has loaded!");
	}

	public void onDisable() {
		// Plugin shutdown logic
		getLogger().info("iEmotions has been disabled!");
	}

	/**
	 * Each branch acts only on exactly one argument and returns true from inside itself. With any
	 * other count, control passes through the later name checks, none of which match, to the final
	 * return.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {
		// Taken once and reused in the message sent to the target player.
		String senderName = sender.getName();
		if (cmd.getName().equalsIgnoreCase("ie-slap")) {
			if (args.length == 1) {
				String slappedName = args[0];
				Server s = sender.getServer();
				// A null result means no online player matched the argument. The sender then only
				// gets an error, and the branch still returns true, so no usage text follows.
				final Player slapped = s.getPlayer(slappedName);

				if (slapped == null) {
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.DARK_RED + "You cannot slap an offline player!");
				} else {

					// Health changes by one point, which is half a heart, per command. Slap, punch
					// and kick take one point, down to 0; kiss and hug add one, up to the maximum.
					int currentHealth = slapped.getHealth();
					// With 1 point left a slap gives 0. With 0 it computes -1 and Math.max keeps
					// 0, so setHealth is never handed a negative value.
					currentHealth--;
					slapped.setHealth(Math.max(currentHealth, 0));
					slapped.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have been slaped by " + ChatColor.GREEN + senderName);
					// Echoes the name as typed in the argument, not the found player's own name.
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have slaped " + ChatColor.GREEN + slappedName);

				}
				return true;
			}
		}
		// Same lookup, decrement and messages as the slap branch, with only the wording changed.
		if (cmd.getName().equalsIgnoreCase("ie-punch")) {
			if (args.length == 1) {
				String punchedName = args[0];
				Server s = sender.getServer();
				final Player punched = s.getPlayer(punchedName);

				if (punched == null) {
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.DARK_RED + "You cannot punch an offline player!");
				} else {
					int currentHealth = punched.getHealth();
					currentHealth--;
					punched.setHealth(Math.max(currentHealth, 0));
					punched.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have been punched by " + ChatColor.GREEN + senderName);
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have punched " + ChatColor.GREEN + punchedName);

				}
				return true;
			}
		}
		// Mirrors the punch branch but raises health instead of lowering it.
		if (cmd.getName().equalsIgnoreCase("ie-kiss")) {
			if (args.length == 1) {
				String kissedName = args[0];
				Server s = sender.getServer();
				final Player kissed = s.getPlayer(kissedName);

				if (kissed == null) {
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.DARK_RED +"You cannot kiss an offline player!");
				} else {
					int currentHealth = kissed.getHealth();
					currentHealth++;
					// Math.min caps the result at the player's maximum. At 19 of 20 a kiss gives
					// 20, and at 20 the computed 21 is cut back to 20.
					kissed.setHealth(Math.min(currentHealth, kissed.getMaxHealth()));
					kissed.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have been kissed by " + ChatColor.GREEN + senderName);
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have kissed " + ChatColor.GREEN + kissedName);

				}
				return true;
			}
		}
		// Same steps as the slap and punch branches, down to the floor of 0.
		if (cmd.getName().equalsIgnoreCase("ie-kick")) {
			if (args.length == 1) {
				String kickedName = args[0];
				Server s = sender.getServer();
				final Player kicked = s.getPlayer(kickedName);

				if (kicked == null) {
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.DARK_RED +"You cannot kick an offline player!");
				} else {

					int currentHealth = kicked.getHealth();
					currentHealth--;
					kicked.setHealth(Math.max(currentHealth, 0));
					kicked.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have been kicked by " + ChatColor.GREEN + senderName);
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have kicked " + ChatColor.GREEN + kickedName);

				}
				return true;
			}
		}
		// Same steps as the kiss branch, including the cap at the player's maximum health.
		if (cmd.getName().equalsIgnoreCase("ie-hug")) {
			if (args.length == 1) {
				String huggeeName = args[0];
				Server s = sender.getServer();
				final Player huggee = s.getPlayer(huggeeName);

				if (huggee == null) {
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.DARK_RED +"You cannot hug an offline player!");
				} else {

					int currentHealth = huggee.getHealth();
					currentHealth++;
					huggee.setHealth(Math.min(currentHealth, huggee.getMaxHealth()));
					huggee.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have been hugged by " + ChatColor.GREEN + senderName);
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " You have hugged " + ChatColor.GREEN + huggeeName);

				}
				return true;
			}
		}
		if (cmd.getName().equalsIgnoreCase("ie-setemote")) {
			if (args.length == 1) {
				String arg = args[0];
				// Split on '/' into ten names and searched one by one. equalsIgnoreCase lets
				// 'happy' or 'HAPPY' match 'Happy'.
				String allowedEmotes = "Happy/Sad/Afraid/Angry/Disgusted/Surprised/Ashamed/Calm/Depressed/Confused";
				boolean isOK = false;
				String[] allowed = allowedEmotes.split("/");
				for (int i = 0; i < allowed.length; i++) {
					if (arg.equalsIgnoreCase(allowed[i])) {
						isOK = true;
						// Stops at the first match, since one match is enough to allow the
						// emotion.
						break;
					}
				}

				if (isOK) {
					// Sent to the whole server. It repeats the argument with the sender's own
					// casing, so 'hAPPY' appears as typed.
					Bukkit.broadcastMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "] " + ChatColor.GREEN + sender.getName() + ChatColor.RED + " feels " + ChatColor.GREEN + arg);
					return true;
				}else{
					// An unknown emotion still returns true, so the sender sees this error rather
					// than the usage text.
					sender.sendMessage(ChatColor.BLACK + "[" + ChatColor.DARK_RED + "‚ô•" + ChatColor.LIGHT_PURPLE + "iEmotions" + ChatColor.DARK_RED + "‚ô•" + ChatColor.BLACK + "]" + ChatColor.RED + " That is not an allowed emotion!");
					return true;
				}

			}
		}

		// Every command returns true once it has handled its one argument. A wrong argument count
		// ends here with false, and Bukkit answers false by sending the command's usage text.
		return false;
	}
}
