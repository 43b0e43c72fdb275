/*
 * Handles /timer for players only. The first argument is matched without regard to case and sent
 * to display, pause or reset. Each of these edits the plugin's shared maps, which the join
 * listener's per-second task reads on its next tick. Tab completion offers the three subcommand
 * names for the first argument only.
 */
package de.zalvomex.speedrunTimer;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TimerCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§6§lTimer §8§l>> §cThis command can only be executed by a player.");
            // Returning false makes Bukkit also send the command's configured usage text.
            return false;
        }

        Player player = (Player) sender;
        UUID playerId = player.getUniqueId();

        if (args.length == 0) {
            player.sendMessage("§6§lTimer §8§l>> §cUsage: /timer <display|pause|reset>");
            return false;
        }

        // Lowercasing lets "PAUSE" or "Reset" match; any arguments after the first are ignored.
        switch (args[0].toLowerCase()) {
            case "display":
                toggleDisplayInActionBar(player, playerId);
                break;
            case "pause":
                togglePause(player, playerId);
                break;
            case "reset":
                resetTimer(player, playerId);
                break;
            default:
                player.sendMessage("§6§lTimer §8§l>> §cUnknown subcommand. Usage: /timer <display|pause|reset>");
                break;
        }

        // True even for an unknown subcommand, since a message has already been sent.
        return true;
    }

    private void toggleDisplayInActionBar(Player player, UUID playerId) {
        SpeedrunTimer plugin = SpeedrunTimer.getInstance();
        // Relies on the entry the join listener seeds for every online player.
        boolean currentState = plugin.displayInActionBar.get(playerId);

        plugin.displayInActionBar.put(playerId, !currentState);

        if (plugin.displayInActionBar.get(playerId)) {
            player.sendMessage("§6§lTimer §8§l>> §aTimer display in ActionBar is enabled.");
        } else {
            player.sendMessage("§6§lTimer §8§l>> §cTimer display in ActionBar is disabled.");
        }
    }

    private void togglePause(Player player, UUID playerId) {
        SpeedrunTimer plugin = SpeedrunTimer.getInstance();
        // A missing entry counts as paused, so the first toggle resumes the clock.
        boolean isPaused = plugin.pausedMap.getOrDefault(playerId, true);

        plugin.pausedMap.put(playerId, !isPaused);

        // Tests the old value, so paused-before means the clock is now running.
        if (isPaused) {
            player.sendMessage("§6§lTimer §8§l>> §aTimer has been resumed.");
        } else {
            player.sendMessage("§6§lTimer §8§l>> §eTimer has been paused.");
        }
    }

    private void resetTimer(Player player, UUID playerId) {
        SpeedrunTimer plugin = SpeedrunTimer.getInstance();
        // Reset also pauses, so the player must toggle pause to start again; the zero is only
        // written to disk on the next quit or disable.
        plugin.timeMap.put(playerId, 0);
        plugin.pausedMap.put(playerId, true);

        player.sendMessage("§6§lTimer §8§l>> §cTimer has been reset and paused.");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            return Arrays.asList("display", "pause", "reset");
        }
        // Null lets Bukkit fall back to its default completion for later arguments.
        return null;
    }
}
