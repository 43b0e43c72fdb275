// Stand-in for the Paper API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Sent when a player leaves the server. */
public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
