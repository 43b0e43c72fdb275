/*
 * Plugin entry point that owns the shared per-player state, all keyed by UUID: elapsed seconds,
 * pause flags and action-bar flags. It exposes itself through a static instance so the listener
 * and the command can reach these maps. Only the seconds map is stored, as Gson JSON in data.yml
 * inside the data folder; the two flag maps live only in memory. Enabling loads the stored times,
 * creates the file if it is missing, and registers the listener and the /timer command. Disabling
 * saves the times.
 */
package de.zalvomex.speedrunTimer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SpeedrunTimer extends JavaPlugin {
    private static SpeedrunTimer instance;

    public Map<UUID, Integer> timeMap = new HashMap<>();
    private final File dataFile = new File(getDataFolder(), "data.yml");
    private final Gson gson = new Gson();

    public Map<UUID, Boolean> pausedMap = new HashMap<>();
    public Map<UUID, Boolean> displayInActionBar = new HashMap<>();

    public static SpeedrunTimer getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Must come before registration so getInstance is non-null once events and commands
        // arrive.
        instance = this;
        loadTimeData();

        if (!dataFile.exists()) {
            saveTimeData();
        }

        Bukkit.getPluginManager().registerEvents(new ConnectionListener(), this);
        getCommand("timer").setExecutor(new TimerCommand());
        getCommand("timer").setTabCompleter(new TimerCommand());
    }

    @Override
    public void onDisable() {
        saveTimeData();
    }

    private void loadTimeData() {
        if (!dataFile.exists()) {
            return;
        }

        try (FileReader reader = new FileReader(dataFile)) {
            Type type = new TypeToken<Map<UUID, Integer>>() {}.getType();
            // Gson yields null for an empty file, which the fallback replaces; on IOException the
            // map built at field initialisation stays in use.
            timeMap = gson.fromJson(reader, type);
            if (timeMap == null) {
                timeMap = new HashMap<>();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void saveTimeData() {
        try {
            // The folder must exist before FileWriter opens the file, since the writer cannot
            // create missing parent directories.
            if (!getDataFolder().exists()) {
                getDataFolder().mkdirs();
            }
            try (FileWriter writer = new FileWriter(dataFile)) {
                gson.toJson(timeMap, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
