// Stand-in for the Paper API.
package org.bukkit.command;

import java.util.List;

/** Completes a command's arguments; null lets the server complete player names. */
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
