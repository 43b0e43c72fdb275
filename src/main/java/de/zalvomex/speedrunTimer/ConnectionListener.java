/*
 * Tracks each player's elapsed seconds while they are online. On join it seeds the plugin's three
 * shared per-player maps and starts a repeating task. Each second that task adds one to the
 * player's time unless they are paused, and it shows the formatted time in the action bar when
 * display is on. /timer flips the same flags, and the task picks up the change on its next tick.
 * On quit, every player's time is written to disk.
 */
package de.zalvomex.speedrunTimer;

import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class ConnectionListener implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        UUID playerId = event.getPlayer().getUniqueId();
        SpeedrunTimer plugin = SpeedrunTimer.getInstance();

        // Initialize player data if not present
        plugin.timeMap.putIfAbsent(playerId, 0);
        // New players start paused, so the clock only runs after a pause toggle; putIfAbsent keeps
        // values loaded from disk or left from an earlier join.
        plugin.pausedMap.putIfAbsent(playerId, true);
        plugin.displayInActionBar.putIfAbsent(playerId, true);

        // Add ActionBar worker
        new BukkitRunnable() {
            public void run() {
                // Stops the task once the player leaves; a rejoin schedules a fresh one.
                if (!event.getPlayer().isOnline()) {
                    this.cancel();
                    return;
                }

                boolean isPaused = plugin.pausedMap.get(playerId);
                int totalSeconds = plugin.timeMap.get(playerId);

                if (!isPaused) {
                    plugin.timeMap.put(playerId, totalSeconds + 1);
                }

                if (!plugin.displayInActionBar.get(playerId)) {
                    return;
                }

                // Shows the value read before this tick's increment, so the display trails the
                // stored time by one second.
                String formattedTime = formatTime(totalSeconds);
                event.getPlayer().sendActionBar("§6§lTimer §8§l>> §a§l" + formattedTime);
            }
        }.runTaskTimer(SpeedrunTimer.getInstance(), 0L, 20L); // Run every second (20 ticks)
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        SpeedrunTimer plugin = SpeedrunTimer.getInstance();

        // Writes the times of all players, not just the one leaving.
        plugin.saveTimeData();
    }

    /**
     * Example: 3725 gives 1, 2, 5, formatted as "01:02:05"; hours never wrap, so 360000 prints
     * "100:00:00".
     */
    private String formatTime(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
