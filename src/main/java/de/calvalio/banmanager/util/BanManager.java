/*
 * Static ban store in which each player UUID owns three property keys: uuid.name, uuid.reason and
 * uuid.end. All of them live in one shared Properties object, and every write rewrites that object
 * to disk in full. getEnd and getRemainingTime need a banned UUID: without an end key,
 * Long.parseLong gets null and throws NumberFormatException, so callers check isBanned first.
 */
package de.calvalio.banmanager.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

// Keeps the bans by UUID in plugins/BanManager/bans.properties, loaded on first use
public class BanManager {

	/**
	 * A relative path, so it resolves against the server's working directory.
	 */
	private static final File file = new File("plugins/BanManager/bans.properties");
	private static Properties bans;

	/**
	 * A missing file gives an empty set. A read error is rethrown before bans is assigned, so the
	 * next call tries loading again.
	 */
	private static Properties getBans() {
		if (bans == null) {
			Properties loaded = new Properties();
			if (file.exists()) {
				try (FileInputStream in = new FileInputStream(file)) {
					loaded.load(in);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			bans = loaded;
		}
		return bans;
	}

	private static void save() {
		// Creates the folder on the first save, which FileOutputStream needs to open the file.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes every key, replacing the whole file.
			getBans().store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Seconds of -1 mean permanent and give an end of -1, else the end is in milliseconds
	public static void ban(String uuid, String playername, String reason, long seconds) {
		// For example, seconds 7200 at time T gives an end of T + 7,200,000 ms.
		long end = seconds == -1 ? -1 : System.currentTimeMillis() + seconds * 1000;
		// Banning a UUID again overwrites all three keys.
		getBans().setProperty(uuid + ".name", playername);
		getBans().setProperty(uuid + ".reason", reason);
		getBans().setProperty(uuid + ".end", String.valueOf(end));
		save();
	}

	public static void unban(String uuid) {
		// The trailing dot keeps the match to this UUID's own keys. Unbanning a UUID that has no
		// ban removes nothing but still rewrites the file.
		getBans().keySet().removeIf(key -> key.toString().startsWith(uuid + "."));
		save();
	}

	public static boolean isBanned(String uuid) {
		// Only the end key decides, so an expired tempban still counts until it is removed.
		return getBans().containsKey(uuid + ".end");
	}

	public static String getReason(String uuid) {
		return getBans().getProperty(uuid + ".reason");
	}

	public static long getEnd(String uuid) {
		return Long.parseLong(getBans().getProperty(uuid + ".end"));
	}

	public static List<String> getBannedPlayers() {
		List<String> names = new ArrayList<>();
		// Properties keeps no order, so the names come back in no fixed order.
		for (String key : getBans().stringPropertyNames())
			if (key.endsWith(".name"))
				names.add(getBans().getProperty(key));
		return names;
	}

	public static String getRemainingTime(String uuid) {
		long end = getEnd(uuid);
		if (end == -1)
			return "§4PERMANENT";
		// For example, 7,199,500 ms left gives 7199 s, which prints as 0 Day(s) 1 Hour(s) 59
		// Minute(s) 59 Second(s). Once the end has passed the count is negative: -5 gives 0 Day(s)
		// 0 Hour(s) 0 Minute(s) -5 Second(s).
		long seconds = (end - System.currentTimeMillis()) / 1000;
		return seconds / BanUnit.DAY.getToSecond() + " Day(s) " + seconds / BanUnit.HOUR.getToSecond() % 24 + " Hour(s) "
				+ seconds / BanUnit.MINUTE.getToSecond() % 60 + " Minute(s) " + seconds % BanUnit.MINUTE.getToSecond() + " Second(s)";
	}
}
