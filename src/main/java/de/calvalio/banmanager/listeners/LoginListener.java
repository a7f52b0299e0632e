/*
 * Refuses login for a player whose ban record is still active, putting the reason and remaining
 * time from BanManager in the kick message.
 */
package de.calvalio.banmanager.listeners;

import de.calvalio.banmanager.util.BanManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		
		if (BanManager.isBanned(p.getUniqueId().toString())) {
			long current = System.currentTimeMillis();
			long end = BanManager.getEnd(p.getUniqueId().toString());
			// An end of -1 counts as permanent, and any other end is compared in milliseconds with
			// the current time.
			if ((current < end) | (end == -1))  {
				e.disallow(PlayerLoginEvent.Result.KICK_BANNED, "§cYou a banned from the Server\n\n"
						+"§3Reason: §e" + BanManager.getReason(p.getUniqueId().toString()) + "\n"
						+ "\n§3Remaing Time: §e" + BanManager.getRemainingTime(p.getUniqueId().toString()));
			}
		}
	}

}
