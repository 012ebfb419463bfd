/*
 * Tests ChatPlugin by building a StandInServer over target/classes with three players, typing
 * command lines through dispatch and reading what was printed, since each Player prints its
 * messages as "[name] message" and each change of health. Setup sends System.out into a buffer
 * before the server is built, so the plug-in's enable-time output lands there too. type clears the
 * buffer first, so its result holds only that one line's output, and assertTold searches that
 * output line by line.
 */
package net.jalrito.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.jalrito.standin.StandInServer;

import org.bukkit.ChatColor;
import org.junit.Before;
import org.junit.Test;

/** Loads the built plug-in by its plugin.yml through the stand-in server, as the start does. */
public class ChatPluginTest {
	/**
	 * Everything printed by players during a test, read back as UTF-8.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void load() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new StandInServer(new File("target/classes"), "Alice", "Bob", "Carol");
	}

	/**
	 * dispatch finds the sender from the first word, with case ignored, so "Alice" here must be
	 * one of the players built in load.
	 */
	private String type(String line) throws Exception {
		out.reset();
		server.dispatch(line);
		return out.toString("UTF-8");
	}

	/**
	 * A line matches by its "[player] " prefix and its ending, so colour codes or other text
	 * between them don't matter.
	 */
	private static void assertTold(String said, String player, String message) {
		for (String line : said.split("\n")) {
			if (line.startsWith("[" + player + "] ") && line.endsWith(message)) {
				return;
			}
		}
		fail(player + " was not told \"" + message + "\" in:\n" + said);
	}

	@Test
	public void loadingEnablesAndEndOfInputDisables() throws Exception {
		// The handler is added after load's server was enabled, so only the second server's enable
		// and its disable are recorded; empty input makes run skip to onDisable.
		final List<String> logged = new ArrayList<String>();
		Logger logger = Logger.getLogger(ChatPlugin.class.getName());
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		new StandInServer(new File("target/classes"), "Alice").run(new ByteArrayInputStream(new byte[0]));
		assertEquals(Arrays.asList("iEmotions has loaded!", "iEmotions has been disabled!"), logged);
	}

	@Test
	public void eachEmoteChangesHealthByOnePointAndTellsBoth() throws Exception {
		// Each row holds the command, the word the messages use, and the change in health;
		// starting Bob at 10 gives 9 for a slap and 11 for a kiss.
		String[][] emotes = { { "slap", "slaped", "-1" }, { "punch", "punched", "-1" }, { "kick", "kicked", "-1" },
				{ "kiss", "kissed", "1" }, { "hug", "hugged", "1" } };
		for (String[] emote : emotes) {
			server.getPlayer("Bob").setHealth(10);
			String said = type("Alice /ie-" + emote[0] + " Bob");
			assertEquals(10 + Integer.parseInt(emote[2]), server.getPlayer("Bob").getHealth());
			assertTold(said, "Bob", " You have been " + emote[1] + " by " + ChatColor.GREEN + "Alice");
			assertTold(said, "Alice", " You have " + emote[1] + " " + ChatColor.GREEN + "Bob");
		}
	}

	@Test
	public void healthStaysBetweenZeroAndTheMaximum() throws Exception {
		// Bob starts at the maximum of 20, and setHealth throws above 20, so healing must leave
		// 20.
		for (String emote : new String[] { "kiss", "hug" }) {
			type("Alice /ie-" + emote + " Bob");
			assertEquals(20, server.getPlayer("Bob").getHealth());
		}
		// At 0, setHealth(-1) would throw, so hurting must leave 0.
		server.getPlayer("Bob").setHealth(0);
		for (String emote : new String[] { "slap", "punch", "kick" }) {
			type("Alice /ie-" + emote + " Bob");
			assertEquals(0, server.getPlayer("Bob").getHealth());
		}
	}

	@Test
	public void emotionOfAnyCaseReachesEveryOnlinePlayer() throws Exception {
		String said = type("Bob /ie-setemote cOnFuSeD");
		for (String player : new String[] { "Alice", "Bob", "Carol" }) {
			assertTold(said, player, ChatColor.GREEN + "Bob" + ChatColor.RED + " feels " + ChatColor.GREEN + "cOnFuSeD");
		}
	}

	@Test
	public void offlineNameWrongArgumentCountAndUnknownEmotionAreRefused() throws Exception {
		// No name starts with "zed", so getPlayer returns null.
		assertTold(type("Alice /ie-kiss Zed"), "Alice", "You cannot kiss an offline player!");
		// dispatch prints plugin.yml's usage when onCommand returns false.
		assertTold(type("Alice /ie-setemote"), "Alice", "/ie-setemote <emotion>");
		assertTold(type("Alice /ie-setemote Bored"), "Alice", " That is not an allowed emotion!");
		assertEquals(20, server.getPlayer("Bob").getHealth());
	}

	@Test
	public void onlyAWrongArgumentCountGetsTheUsage() throws Exception {
		// None of these prints the usage, so onCommand returned true, even for the offline Zed.
		assertFalse(type("Alice /ie-slap Bob").contains("/ie-slap <player>"));
		assertFalse(type("Alice /ie-slap Zed").contains("/ie-slap <player>"));
		assertTold(type("Alice /ie-slap Bob Carol"), "Alice", "/ie-slap <player>");
	}
}
