package com.example.hotbarshuffle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Configuration for HotbarShuffler mod.
 * 
 * Data persisted to: config/hotbarshuffler.json
 */
@Environment(EnvType.CLIENT)
public class HotbarShufflerConfig {
    // Default values
    public static final int DEFAULT_SHUFFLE_DELAY_TICKS = 10;
    /**
     * One entry per hotbar slot, nine in all. validate() pads and truncates to this length, and
     * the padding relies on every entry staying true.
     */
    public static final boolean[] DEFAULT_ENABLED_SLOTS = new boolean[] {true, true, true, true, true, true, true, true, true};
    public static final int MIN_DELAY_TICKS = 1;
    public static final int MAX_DELAY_TICKS = 20;
    public static final int CURRENT_CONFIG_VERSION = 1;
    
    // Instance fields
    public int configVersion = CURRENT_CONFIG_VERSION;
    public int shuffleDelayTicks = DEFAULT_SHUFFLE_DELAY_TICKS;
    /**
     * Cloned so that editing one instance's slots never writes into the shared default array,
     * which validate() copies from.
     */
    public boolean[] enabledSlots = DEFAULT_ENABLED_SLOTS.clone();
    
    // Internal
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_DIR = "config";
    private static final String CONFIG_FILE = "hotbarshuffler.json";
    /**
     * This is a relative path, so it resolves against the process working directory.
     */
    private static final Path CONFIG_PATH = Paths.get(CONFIG_DIR, CONFIG_FILE);
    /**
     * load() runs only on the first getInstance() call. Later calls return the same object, even
     * if the file has changed since.
     */
    private static HotbarShufflerConfig instance = null;
    
    /**
     * Get or create the singleton config instance.
     */
    public static HotbarShufflerConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }
    
    /**
     * Load config from file, or create default if missing/migrate if old version.
     */
    public static HotbarShufflerConfig load() {
        try {
            // Create config dir if missing
            File configDir = new File(CONFIG_DIR);
            if (!configDir.exists()) {
                configDir.mkdirs();
            }
            
            File configFile = CONFIG_PATH.toFile();
            
            // If config exists, load it
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    // Gson keeps initializer values for fields missing from the JSON. An empty
                    // file yields null, so it falls back to all defaults.
                    HotbarShufflerConfig cfg = GSON.fromJson(reader, HotbarShufflerConfig.class);
                    if (cfg == null) {
                        cfg = new HotbarShufflerConfig();
                    }
                    
                    // Check if migration is needed
                    if (cfg.configVersion < CURRENT_CONFIG_VERSION) {
                        System.out.println("[HotbarShuffler] Upgrading config from v" + cfg.configVersion + " to v" + CURRENT_CONFIG_VERSION);
                        cfg.upgrade();
                        cfg.configVersion = CURRENT_CONFIG_VERSION;
                        // upgrade() has already clamped the values, so the file written here holds
                        // the corrected ones.
                        cfg.save(); // Persist the upgraded config
                    }
                    
                    // For current-version files, clamping happens only in memory. The file keeps
                    // its out-of-range values until the next save().
                    cfg.validate();
                    System.out.println("[HotbarShuffler] Config loaded from " + CONFIG_PATH);
                    return cfg;
                }
            } else {
                // Config missing: create default and write it out
                HotbarShufflerConfig cfg = new HotbarShufflerConfig();
                cfg.save();
                return cfg;
            }
            
        } catch (IOException | JsonParseException e) {
            System.err.println("[HotbarShuffler] Failed to load config: " + e.getMessage());
            // The defaults returned here are not saved, so the existing file is left as it was.
            return new HotbarShufflerConfig();
        }
    }
    
    /**
     * Save config to file.
     */
    public void save() {
        try {
            // Create config dir if missing
            File configDir = new File(CONFIG_DIR);
            if (!configDir.exists()) {
                configDir.mkdirs();
            }
            
            File configFile = CONFIG_PATH.toFile();
            // FileWriter truncates the file before writing, so a failure partway through can leave
            // it partial.
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(this, writer);
            }
            System.out.println("[HotbarShuffler] Config saved to " + CONFIG_PATH);
        } catch (IOException e) {
            // The failure is only logged. The in-memory values remain in use for the rest of the
            // session.
            System.err.println("[HotbarShuffler] Failed to save config: " + e.getMessage());
        }
    }
    
    /**
     * Migrate config from older versions if needed.
     * Called when loading an older config version.
     */
    private void upgrade() {
        // No version-specific upgrades yet; just validate bounds.
        validate();
    }
    
    /**
     * Validate config values are within acceptable bounds.
     */
    private void validate() {
        // Clamp delay
        if (shuffleDelayTicks < MIN_DELAY_TICKS) shuffleDelayTicks = MIN_DELAY_TICKS;
        // Example: 0 becomes 1 and 50 becomes 20.
        if (shuffleDelayTicks > MAX_DELAY_TICKS) shuffleDelayTicks = MAX_DELAY_TICKS;
        
        // Ensure enabledSlots array is correct length (9 hotbar slots)
        if (enabledSlots == null || enabledSlots.length == 0) {
            // A null array comes from an explicit "enabledSlots": null in the JSON.
            enabledSlots = DEFAULT_ENABLED_SLOTS.clone();
        } else if (enabledSlots.length < 9) {
            // Pad with defaults
            boolean[] tmp = DEFAULT_ENABLED_SLOTS.clone();
            // Example: a stored array of length 5 keeps its first five values, and slots 5 to 8
            // become true.
            System.arraycopy(enabledSlots, 0, tmp, 0, enabledSlots.length);
            enabledSlots = tmp;
        } else if (enabledSlots.length > 9) {
            // Truncate array to 9 slots
            boolean[] tmp = new boolean[9];
            // Only the first nine entries are kept. The rest are dropped.
            System.arraycopy(enabledSlots, 0, tmp, 0, 9);
            enabledSlots = tmp;
        }
    }
}
