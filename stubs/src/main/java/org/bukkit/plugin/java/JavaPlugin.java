// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;

/** Base of a plug-in's main class, which the server creates, enables and disables. */
public abstract class JavaPlugin {
    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return Server.current.dataFolder;
    }

    public Command getCommand(String name) {
        return Server.current.commands.get(name);
    }
}
