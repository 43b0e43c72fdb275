// Stand-in for the Paper API.
package org.bukkit.command;

import org.bukkit.Server;

/** Whoever types a command; the console is a plain CommandSender. */
public class CommandSender {
    public void sendMessage(String message) {
        Server.current.out.println(message);
    }
}
