package com.example.hotbarshuffle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Client entry point. While shuffling is on, it moves the selected hotbar slot to a random enabled
 * slot every shuffleDelayTicks ticks.
 */
@Environment(EnvType.CLIENT)
public class HotbarShuffleClient implements ClientModInitializer {

    private static final Logger LOGGER = Logger.getLogger("HotbarShuffler");
    private static final Random RANDOM = new Random();

    // State tracking
    private static boolean shuffleEnabled = false;
    private static class_304 toggleKeyBinding;

    // Keybind getter
    public static class_304 getToggleKeybind() {
        return toggleKeyBinding;
    }

    // Ticker for shuffle timing
    private static int tickCounter = 0;
    private static int stateCheckCounter = 0;

    // Configuration
    private static HotbarShufflerConfig config;

    @Override
    public void onInitializeClient() {
        // Load configuration
        config = HotbarShufflerConfig.getInstance();
        LOGGER.info("Client initializer started");

        // Register toggle key binding (G by default)
        toggleKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.hotbarshuffler.toggle",
            class_3675.class_307.field_1668,
            71,
            class_304.class_11900.field_62556
        ));
        LOGGER.info("Toggle keybind registered (default GLFW_KEY_G)");

        // Register actionbar message ticker
        HotbarShuffleActionbarMessage.register();

        // Register HUD overlay for fade effects
        HotbarShuffleFadeHud.register();

        // Register client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Exceptions are logged and swallowed so a failing tick does not propagate into the
            // client tick loop. The next tick simply tries again.
            try {
                // Handle every queued press of the toggle key
                while (toggleKeyBinding.method_1436()) {
                    // Draining every queued press means two presses within one tick are both
                    // counted. An even number of presses leaves the state unchanged.
                    toggleShuffleEnabled();
                }

                // Do shuffling if enabled
                if (shuffleEnabled) {
                    performShuffle(client);
                }
            } catch (Exception e) {
                LOGGER.severe("Exception in tick handler: " + e.getMessage());
                e.printStackTrace();
            }
        });

        LOGGER.info("Initialization complete");
    }

    private static void toggleShuffleEnabled() {
        try {
            shuffleEnabled = !shuffleEnabled;
            // Resetting here makes the first shuffle come a full delay after the toggle.
            tickCounter = 0; // Reset ticker on toggle

            // Call actionbar message with ON/OFF toggle
            HotbarShuffleActionbarMessage.showToggleMessage(shuffleEnabled);

            LOGGER.info("Shuffle toggled: " + (shuffleEnabled ? "ON" : "OFF"));
        } catch (Exception e) {
            LOGGER.severe("Exception in toggleShuffleEnabled: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static void performShuffle(class_310 client) {
        // Check guards
        try {
            // The handler runs on every client tick, including on the title screen, so player and
            // world can be null here.
            if (client.field_1724 == null || client.field_1687 == null) {
                return;
            }

            // Additional guard for interactionManager and network handler
            if (client.field_1761 == null || client.method_1562() == null) {
                return;
            }

            // Check if player is in GUI screen (shuffling is paused during GUI)
            if (client.field_1755 != null) {
                // The counter does not advance while a screen is open. The delay resumes where it
                // left off once the screen closes.
                return;
            }

            // Increment tick counter
            tickCounter++;

            // Check if it's time to shuffle
            if (tickCounter >= config.shuffleDelayTicks) {
                // With a delay of 10, the slot changes on ticks 10, 20, 30 and so on of unpaused
                // play.
                tickCounter = 0; // Reset ticker

                // Perform the actual shuffle logic
                executeShuffleLogic(client);
            }
        } catch (Exception e) {
            LOGGER.severe("Exception in performShuffle: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static void executeShuffleLogic(class_310 client) {
        try {
            // Get current selected slot from PlayerInventory
            int currentSlot = client.field_1724.method_31548().method_67532();

            // Build allowedSlots list from config: slots where enabledSlots[i] == true
            List<Integer> enabledSlots = new ArrayList<>();
            // Only indices 0..8 count. Extra array entries are ignored, and missing ones count as
            // disabled.
            for (int i = 0; i < 9; i++) {
                // Defensive: if enabledSlots array is shorter than 9, treat missing/false as disabled
                if (i < config.enabledSlots.length && config.enabledSlots[i]) {
                    enabledSlots.add(i);
                }
            }

            // If all false (enabledSlots empty), treat all as enabled
            if (enabledSlots.isEmpty()) {
                // Unlike HotbarShuffleLogic.shuffleOnce, which gives up here, this handler falls
                // back to all nine slots when none are enabled.
                LOGGER.fine("No enabled slots configured, treating all slots as enabled");
                for (int i = 0; i < 9; i++) {
                    enabledSlots.add(i);
                }
            }

            // Pick random from enabledSlots, retry up to 5 times to get different slot
            int newSlot = currentSlot;
            // Retries make a move likely but not certain. With two enabled slots, one of them
            // current, all five draws repeat the current slot with probability 1/32.
            int attempts = 5;
            for (int attempt = 0; attempt < attempts; attempt++) {
                int candidate = enabledSlots.get(RANDOM.nextInt(enabledSlots.size()));
                if (candidate != currentSlot) {
                    newSlot = candidate;
                    break;
                }
            }

            // If still same after retries (or only one enabled slot), skip
            if (newSlot == currentSlot) {
                // When only the current slot is enabled, every shuffle ends here.
                LOGGER.fine("Shuffle skipped: selected slot same as current after retries");
                return;
            }

            // Set selected slot directly
            client.field_1724.method_31548().method_61496(newSlot);

            LOGGER.info("Shuffle: " + (currentSlot + 1) + " -> " + (newSlot + 1));
        } catch (Exception e) {
            LOGGER.severe("Exception in executeShuffleLogic: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
