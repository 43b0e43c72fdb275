/*
 * Drives the plug-in through the org.bukkit Server class. Each test feeds console lines to a fresh
 * server over a temporary folder, then compares the printed lines, or the saved data file, with
 * what is expected. A player's messages come back prefixed with the player's name in brackets, and
 * action-bar lines also carry an "action bar" tag.
 */
package de.zalvomex.speedrunTimer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Console lines into the stand-in server; printed lines and data.yml out. */
class SpeedrunTimerTest {
    @TempDir
    Path dir;

    /**
     * Each call builds a new Server, which enables the plug-in in its constructor. Because the
     * folder stays the same within one test, a second call starts from whatever the first one
     * saved.
     */
    private List<String> run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Server server = new Server(dir.toFile(), new PrintStream(out, true, UTF_8));
        for (String line : lines) {
            server.command(line);
        }
        return out.toString(UTF_8).lines().toList();
    }

    private static String bar(String name, String time) {
        return "[" + name + " action bar] §6§lTimer §8§l>> §a§l" + time;
    }

    private static String said(String text) {
        return "[Alice] §6§lTimer §8§l>> " + text;
    }

    /**
     * The timer starts paused, so the first "/timer pause" resumes it and prints this line.
     */
    private static final String RESUMED = said("§aTimer has been resumed.");

    @Test
    void runningTimerCountsEachSecondPerPlayer() throws Exception {
        // Only Alice resumed, so her bar goes from 0 to 1 while Bob's stays at zero. Two waited
        // seconds (40 ticks) give each player two bars.
        assertEquals(List.of(RESUMED, bar("Alice", "00:00:00"), bar("Bob", "00:00:00"),
                bar("Alice", "00:00:01"), bar("Bob", "00:00:00")),
                run("join Alice", "join Bob", "Alice /timer pause", "wait 2"));
    }

    @Test
    void pauseStopsTheTime() throws Exception {
        assertEquals(List.of(RESUMED, bar("Alice", "00:00:00"), said("§eTimer has been paused."),
                bar("Alice", "00:00:01"), bar("Alice", "00:00:01")),
                run("join Alice", "Alice /timer pause", "wait 1", "Alice /timer pause", "wait 2"));
    }

    @Test
    void hiddenTimerKeepsCounting() throws Exception {
        // Five seconds pass while the bar is hidden and print nothing, yet the first bar after
        // re-enabling already reads 00:00:05.
        assertEquals(List.of(RESUMED, said("§cTimer display in ActionBar is disabled."),
                said("§aTimer display in ActionBar is enabled."), bar("Alice", "00:00:05")),
                run("join Alice", "Alice /timer pause", "Alice /timer display", "wait 5", "Alice /timer display",
                        "wait 1"));
    }

    @Test
    void resetStaysPausedUntilResumed() throws Exception {
        // After the reset, a waited second prints 00:00:00 and does not count up until the timer
        // is resumed.
        assertEquals(List.of(RESUMED, bar("Alice", "00:00:00"), said("§cTimer has been reset and paused."),
                bar("Alice", "00:00:00"), RESUMED, bar("Alice", "00:00:00"), bar("Alice", "00:00:01")),
                run("join Alice", "Alice /timer pause", "wait 1", "Alice /timer reset", "wait 1",
                        "Alice /timer pause", "wait 2"));
    }

    @Test
    void wrongUseIsRefused() throws Exception {
        String usage = "/timer <display|pause|reset>";
        // A bare "/timer" gets the plug-in's own usage line plus the server's usage echo, because
        // the executor returned false. An unknown subcommand gets only the plug-in's message. From
        // the console, the message has no name prefix.
        assertEquals(List.of(said("§cUsage: " + usage), "[Alice] " + usage,
                said("§cUnknown subcommand. Usage: " + usage),
                "§6§lTimer §8§l>> §cThis command can only be executed by a player.", usage),
                run("join Alice", "Alice /timer", "Alice /timer jump", "timer pause"));
    }

    @Test
    void tabCompletesSubcommandsThenPlayers() throws Exception {
        // The subcommands are listed unfiltered for "pa". For the second argument the completer
        // gives null, so the server offers players whose names start with "B".
        assertEquals(List.of("[Alice tab] display, pause, reset", "[Alice tab] Bob"),
                run("join Alice", "join Bob", "tab Alice /timer pa", "tab Alice /timer pause B"));
    }

    @Test
    void timesAreSavedAndLoaded() throws Exception {
        Path data = dir.resolve("plugins/SpeedrunTimer/data.yml");
        // This key is the name-based UUID that Player derives from "OfflinePlayer:Alice".
        String alice = "{\"10920508-d5d8-3eed-93d2-92f193afe7d7\":";
        run("join Alice", "Alice /timer pause", "wait 3", "quit Alice");
        assertEquals(alice + "3}", Files.readString(data));

        // 3725 seconds is 1 h, 2 min and 5 s, which shows as 01:02:05 on the first tick of the
        // wait. The second that then passes is saved by "stop" as 3726.
        Files.writeString(data, alice + "3725}");
        assertEquals(List.of(RESUMED, bar("Alice", "01:02:05")), run("join Alice", "Alice /timer pause", "wait 1", "stop"));
        assertEquals(alice + "3726}", Files.readString(data));
    }
}
