/*
 * Loads the built plug-in from target/classes into the Bukkit test server, types command lines as
 * a Sender and checks the transcript. JUnit makes a new instance per test, so each test gets a
 * fresh server and onEnable. Bans stay in the properties file on disk, though, so each test ends
 * with its players unbanned or their ban expired.
 */
package de.calvalio.banmanager;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

class BanManagerTest {

	static class Sender implements CommandSender {
		/**
		 * Each message is appended with a newline, so assertions use contains or endsWith on the
		 * whole transcript.
		 */
		String told = "";
		/**
		 * Answers every permission check; false makes the commands answer with no permissions.
		 */
		boolean permitted = true;

		public void sendMessage(String message) {
			told += message + "\n";
		}

		public boolean hasPermission(String permission) {
			return permitted;
		}
	}

	Sender sender = new Sender();
	Bukkit server = new Bukkit(new File("target/classes"));

	BanManagerTest() throws Exception {
	}

	@Test
	void pluginAnswersAndRefusesWithoutPermission() throws Exception {
		server.run("unban Nobody", sender);
		sender.permitted = false;
		server.run("ban Steve hack", sender);
		assertTrue(sender.told.contains("Player is not banned"));
		assertTrue(sender.told.endsWith("§cNo permissions\n/ban <Player> <Reason>\n"));
	}

	@Test
	void banKeepsOutUntilUnban() throws Exception {
		server.run("ban Steve hack fly", sender);
		// A second ban of a banned player is refused, so the reason stays "hack fly".
		server.run("ban Steve x", sender);
		server.run("check list", sender);
		server.run("join Steve", sender);
		server.run("unban Steve", sender);
		server.run("join Steve", sender);
		assertTrue(sender.told.contains("already banned"));
		assertTrue(sender.told.contains("Steve§r Reason: §rhack fly"));
		assertTrue(sender.told.contains("hack fly \n\n§3Remaing Time: §e§4PERMANENT"));
		assertTrue(sender.told.endsWith("Steve joined the game\n"));
	}

	@Test
	void expiredTempbanLetsInAndJoinClearsIt() throws Exception {
		// Zero seconds puts the end at the ban moment, so the ban has already run out when join is
		// checked.
		server.run("tempban Herobrine 0 seconds lag", sender);
		server.run("join Herobrine", sender);
		server.run("check Herobrine", sender);
		assertTrue(sender.told.endsWith("Banned: §r§cNo\n"));
	}

	@Test
	void tempbanUsesTheUnit() throws Exception {
		// Two hours are 7200 seconds. A few milliseconds later the remaining time truncates to
		// 7199, shown as 0 Day(s) 1 Hour(s) 59 Minute(s).
		server.run("tempban Alex 2 hours griefing", sender);
		server.run("join Alex", sender);
		server.run("check Alex", sender);
		server.run("unban Alex", sender);
		assertTrue(sender.told.contains("2Hours"));
		assertTrue(sender.told.contains("§e0 Day(s) 1 Hour(s) 59"));
		assertTrue(sender.told.contains("§r0 Day(s) 1 Hour(s) 59"));
	}

	@Test
	void tempbanRefusesBadInput() throws Exception {
		// An unknown unit, an amount of 500 and a non-number are each refused, so Alex is never
		// banned.
		server.run("tempban Alex 2 years x", sender);
		server.run("tempban Alex 500 hours x", sender);
		server.run("tempban Alex two hours x", sender);
		server.run("check Alex", sender);
		assertTrue(sender.told.contains("<Unit> does not exists"));
		assertTrue(sender.told.contains("under 500"));
		assertTrue(sender.told.contains("be a number"));
		assertTrue(sender.told.endsWith("Banned: §r§cNo\n"));
	}
}
