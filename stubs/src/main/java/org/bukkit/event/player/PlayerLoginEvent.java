// Stand-in for Bukkit's PlayerLoginEvent: a login that a listener may refuse.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

	public enum Result {
		KICK_BANNED
	}

	private final Player player;
	private String kickMessage;

	public PlayerLoginEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * The result is dropped; Bukkit stores it too.
	 */
	public void disallow(Result result, String message) {
		kickMessage = message;
	}

	public String getKickMessage() {
		return kickMessage;
	}
}
