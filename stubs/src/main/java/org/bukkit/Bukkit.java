// Stand-in for the Paper API.
package org.bukkit;

/** Reaches the running server. */
public final class Bukkit {
    public static Server getPluginManager() {
        return Server.current;
    }
}
