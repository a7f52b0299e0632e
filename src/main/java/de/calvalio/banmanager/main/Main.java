/*
 * Bukkit plug-in entry point that sends the ban, tempban, unban and check commands to one shared
 * BanCommands executor and registers the login and join listeners.
 */
package de.calvalio.banmanager.main;

import de.calvalio.banmanager.commands.BanCommands;
import de.calvalio.banmanager.listeners.JoinListener;
import de.calvalio.banmanager.listeners.LoginListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public String prefix = "§8[§cBanManager§8] ";

	@Override
	public void onEnable() {
		BanCommands banCommands = new BanCommands(this);
		// getCommand gives null for a name not declared in plugin.yml, so all four commands must
		// be declared there or enabling fails.
		getCommand("ban").setExecutor(banCommands);
		getCommand("tempban").setExecutor(banCommands);
		getCommand("unban").setExecutor(banCommands);
		getCommand("check").setExecutor(banCommands);
		Bukkit.getPluginManager().registerEvents(new LoginListener(), this);
		Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
	}
}
