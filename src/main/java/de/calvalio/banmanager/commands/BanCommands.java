/*
 * Handles the ban, tempban, unban and check commands by dispatching on the command name, checking
 * a per-command permission and the argument count, then reading or changing ban records in
 * BanManager keyed by the player's UUID string. Names are turned into that key through getUUID.
 * Permanent bans pass -1 as the duration, and timed bans pass a length in seconds.
 */
package de.calvalio.banmanager.commands;

import de.calvalio.banmanager.main.Main;
import de.calvalio.banmanager.util.BanManager;
import de.calvalio.banmanager.util.BanUnit;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BanCommands implements CommandExecutor {

	private Main plugin;

	public BanCommands(Main m) {
		this.plugin = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ban")) {
			if (sender.hasPermission("ban.ban.use")) {
				if (args.length >= 2) {
					String playername = args[0];
					// Returns before BanManager.ban is called, so an existing record is left as it
					// is.
					if (BanManager.isBanned(getUUID(playername))) {
						sender.sendMessage(plugin.prefix + "§cThe player is already banned");
						return true;
					}
					// Joins every word after the name with a trailing space, so /ban Steve grief
					// spam gives the reason "grief spam ".
					String reason = "";
					for (int i = 1; i < args.length; i++) {
						reason += args[i] + " ";
					}
					
					// -1 stands for no end, and LoginListener keeps refusing login while the
					// stored end is -1.
					BanManager.ban(getUUID(playername), playername, reason, -1);
					
					sender.sendMessage(plugin.prefix + "§7You banned §e" + playername + " §4PERMANENTLY");
					return true;
				} else {
					sender.sendMessage(plugin.prefix + "§c/ban <Player> <Reason>");
					return true;
				}
			} else {
				sender.sendMessage(plugin.prefix + "§cNo permissions");
			}
		}
		if (cmd.getName().equalsIgnoreCase("tempban")) {
			if (sender.hasPermission("ban.tempban.use")) {
				if (args.length >= 4) {
					String playername = args[0];
					if (BanManager.isBanned(getUUID(playername))) {
						sender.sendMessage(plugin.prefix + "§cThe player is already banned");
						return true;
					}
					long value = 0;
					try {
						// Parsed as an int and widened to long, so the multiplication below is
						// done in long arithmetic.
						value = Integer.valueOf(args[1]);
					} catch (NumberFormatException e) {
						sender.sendMessage(plugin.prefix + "§c/<Value> needs to be a number");
						return true;
					}
					// Only values from 0 to 499 get through this check.
					if (value < 0 || value >= 500) {
						sender.sendMessage(plugin.prefix + "§cThe number needs to be under 500");
						return true;
					}
					String unitString = args[2];
					String reason = "";
					for (int i = 3; i < args.length; i++) {
						reason += args[i] + " ";
					}
					List unitList = BanUnit.getUnitsAsString();
					
					// The unit must match one of the names from BanUnit in lower case, and
					// anything else only gets an error reply.
					if (unitList.contains(unitString.toLowerCase())) {
						BanUnit unit = BanUnit.getUnit(unitString);
						// For example, a value of 2 with a unit whose getToSecond is 3600 yields
						// 7200 seconds.
						long seconds = value * unit.getToSecond();
						
						BanManager.ban(getUUID(playername), playername, reason, seconds);
						
						sender.sendMessage(plugin.prefix + "§7You banned §e" + playername + "§7for §e" + value + unit.getName());
						return true;
						
					} else {
						sender.sendMessage(plugin.prefix + "§cThit <Unit> does not exists");
						return true;
					}			
				} else {
					sender.sendMessage(plugin.prefix + "§c/tempban <Player> <Value> <Unit> <Reason>");
					return true;
				}
			} else {
				sender.sendMessage(plugin.prefix + "§cNo permissions");
			}
		}
		if (cmd.getName().equalsIgnoreCase("unban")) {
			if (sender.hasPermission("ban.unban.use")) {
				if (args.length == 1) {
					String playername = args[0];
					if (!BanManager.isBanned(getUUID(playername))) {
						sender.sendMessage(plugin.prefix + "§cPlayer is not banned");
						return true;
					}
					
					BanManager.unban(getUUID(playername));
					
					sender.sendMessage(plugin.prefix + "§7You unbanned §e" + playername);
					return true;
				} else {
					sender.sendMessage(plugin.prefix + "§c/unban <Player>");
					return true;
				}
			} else {
				sender.sendMessage(plugin.prefix + "§cNo permission");
				return true;
			}
		}
		if (cmd.getName().equalsIgnoreCase("check")) {
			if (sender.hasPermission("ban.check.use")) {
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("list")) {
						// Used only to detect an empty list; the loop below fetches the names
						// again.
						List list = BanManager.getBannedPlayers();
						if (list.size() == 0) {
							sender.sendMessage(plugin.prefix + "§cNo players banned");
							return true;
						}
						sender.sendMessage("---------- §6§lBan-List §7----------");
						// Each entry is a name, so its reason is looked up by resolving the name
						// back to a UUID.
						for (String allBanned : BanManager.getBannedPlayers())
							sender.sendMessage(plugin.prefix + "§e" + allBanned + "§r Reason: §r" + BanManager.getReason(getUUID(allBanned))+"§7");
						
					} else {
						// Any argument other than list is taken as a player name, and the status
						// lines are sent even for names with no record.
						String playername = args[0];
						sender.sendMessage(plugin.prefix + "---------- §6§lBan-Info §7----------");
						sender.sendMessage(plugin.prefix + "§eName: §r" + playername);
						sender.sendMessage(plugin.prefix + "§eBanned: §r" + (BanManager.isBanned(getUUID(playername)) ? "§aYes" : "§cNo"));
						if (BanManager.isBanned(getUUID(playername))) {
							sender.sendMessage(plugin.prefix + "§eReason: §r" + BanManager.getReason(getUUID(playername)));
							sender.sendMessage(plugin.prefix + "§eremeaning Time: §r" + BanManager.getRemainingTime(getUUID(playername)));
						}					
					}
					return true;
				} else {
					sender.sendMessage(plugin.prefix + "§c/check (list) <Player>");
					return true;
				}
			} else {
				sender.sendMessage(plugin.prefix + "§cNo permissions");
			}
		}
		// Reached when no command branch returned, including the permission-denied paths of ban,
		// tempban and check; Bukkit treats false as a failed command.
		return false;
	}
	/**
	 * Resolves a name through Bukkit's offline-player lookup, giving the same form of UUID string
	 * that the listeners use as the key.
	 */
	private String getUUID(String playername) {
		return Bukkit.getOfflinePlayer(playername).getUniqueId().toString();
	}

}
