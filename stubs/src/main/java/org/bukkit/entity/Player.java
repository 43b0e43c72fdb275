// Stand-in for the Paper API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;

/** A player; what it is sent is printed with its name in front. */
public class Player extends CommandSender {
    public boolean online = true;
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    /** One name always gives the same UUID, as on an offline-mode server. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public void sendMessage(String message) {
        super.sendMessage("[" + name + "] " + message);
    }

    public void sendActionBar(String message) {
        super.sendMessage("[" + name + " action bar] " + message);
    }
}
