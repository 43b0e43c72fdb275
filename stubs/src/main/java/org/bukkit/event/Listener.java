// Stand-in for the Paper API.
package org.bukkit.event;

/** Holds event handler methods. */
public interface Listener {
}
