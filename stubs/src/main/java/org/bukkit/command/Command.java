// Stand-in for the Paper API.
package org.bukkit.command;

/** A command from plugin.yml, with the executor and tab completer that the plug-in sets. */
public class Command {
    public final String usage;
    public CommandExecutor executor;
    public TabCompleter completer;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
