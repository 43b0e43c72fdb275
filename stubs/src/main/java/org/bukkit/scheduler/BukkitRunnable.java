// Stand-in for the Paper API.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/** A task that the server runs on its ticks until it is cancelled. */
public abstract class BukkitRunnable implements Runnable {
    private long due;
    private long period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.due = Server.current.tick + delay;
        this.period = period;
        Server.current.tasks.add(this);
    }

    public void cancel() {
        Server.current.tasks.remove(this);
    }

    /** Called by the server on each tick; runs the task when it is due. */
    public void tick(long now) {
        if (now >= due) {
            due += period;
            run();
        }
    }
}
