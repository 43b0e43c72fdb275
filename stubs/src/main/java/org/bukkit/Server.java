// Stand-in for a Paper server: runs the one plug-in whose plugin.yml is on the classpath.
package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/** Enables the plug-in, then runs console lines (see README); wait N runs 20 ticks a second. */
public class Server {
    public static Server current;
    public final PrintStream out;
    public final File dataFolder;
    public final Map<String, Command> commands = new HashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long tick;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(File root, PrintStream out) throws Exception {
        current = this;
        this.out = out;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        dataFolder = new File(root, "plugins/" + description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (server.command(line == null ? "stop" : line));
    }

    /**
     * The plugin argument is ignored here, whereas Bukkit records the plugin as the owner of each
     * handler it registers.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /** Runs one console line; answers false after stop. */
    public boolean command(String line) throws Exception {
        String[] words = line.split(" ", 2);
        switch (words[0]) {
            case "join" -> fire(new PlayerJoinEvent(players.computeIfAbsent(words[1], Player::new)));
            case "quit" -> {
                Player player = players.remove(words[1]);
                player.online = false;
                fire(new PlayerQuitEvent(player));
            }
            case "wait" -> {
                // Here "wait N" runs all 20·N ticks back to back with no real time passing, unlike
                // a Paper server, which spaces its ticks over real time.
                for (long end = tick + 20L * Integer.parseInt(words[1]); tick < end; tick++) {
                    for (BukkitRunnable task : new ArrayList<>(tasks)) {
                        task.tick(tick);
                    }
                }
            }
            case "tab" -> {
                String[] name = words[1].split(" /", 2);
                String[] args = name[1].split(" ", -1);
                Command command = commands.get(args[0]);
                List<String> list = command.completer.onTabComplete(players.get(name[0]), command, args[0],
                        Arrays.copyOfRange(args, 1, args.length));
                if (list == null) {
                    // Names are matched with a case-sensitive prefix against every player still in
                    // the map.
                    list = players.keySet().stream().filter(n -> n.startsWith(args[args.length - 1])).toList();
                }
                out.println("[" + name[0] + " tab] " + String.join(", ", list));
            }
            case "stop" -> {
                plugin.onDisable();
                return false;
            }
            default -> {
                boolean byPlayer = words.length > 1 && words[1].startsWith("/");
                CommandSender sender = byPlayer ? players.get(words[0]) : new CommandSender();
                String[] args = (byPlayer ? words[1].substring(1) : line).split(" ");
                Command command = commands.get(args[0]);
                if (command == null) {
                    sender.sendMessage("Unknown command.");
                } else if (!command.executor.onCommand(sender, command, args[0], Arrays.copyOfRange(args, 1, args.length))) {
                    sender.sendMessage(command.usage.replace("<command>", args[0]));
                }
            }
        }
        return true;
    }

    private void fire(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
