// Stand-in for the Paper API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Sent when a player joins the server. */
public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
