// Stand-in for Bukkit's Command: a command of plugin.yml and its executor.
package org.bukkit.command;

public class Command {

	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// Shows the usage when the executor returns false, as Bukkit does
	public void execute(CommandSender sender, String[] args) {
		// Sends usage verbatim; Bukkit replaces <command> with the label.
		if (!executor.onCommand(sender, this, name, args))
			sender.sendMessage(usage);
	}
}
