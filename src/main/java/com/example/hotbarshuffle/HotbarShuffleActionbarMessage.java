package com.example.hotbarshuffle;

import java.util.logging.Logger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;

/**
 * Holds the toggle message state that HotbarShuffleFadeHud reads every frame. The countdown runs
 * on client ticks rather than frames, so the fade length does not depend on frame rate.
 */
@Environment(EnvType.CLIENT)
public class HotbarShuffleActionbarMessage {

    private static final Logger LOGGER = Logger.getLogger("HotbarShuffler");

    // Message tracking state (read by other classes through the getters below)
    // PREFIX is static constant "Hotbar Shuffler: "
    private static final class_2561 PREFIX = class_2561.method_43470("Hotbar Shuffler: ");
    // SUFFIX is "ON" or "OFF" depending on state
    private static class_2561 suffix = null;
    // Store the toggle state for color rendering: true = ON (green), false = OFF (red)
    private static boolean enabledState = false;
    private static int remainingTicks = 0;
    private static int totalTicks = 40;
    // Message duration: 40 ticks (2 seconds at 20 TPS) before fade ends
    private static final int MESSAGE_DISPLAY_DURATION = 40;

    // Guard against multiple registrations
    private static boolean hasRegistered = false;

    /**
     * Registers the ClientTickEvents.END_CLIENT_TICK event to decrement the display timer.
     * No message sending is performed here.
     */
    public static void register() {
        // A second registration would add another tick listener, and the message would then expire
        // twice as fast.
        if (hasRegistered) {
            return;
        }

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Only count down while a player and world are loaded
            if (remainingTicks > 0 && client.field_1724 != null && client.field_1687 != null) {
                // No countdown happens while no player or world is loaded. A message set then
                // waits until gameplay resumes.
                remainingTicks--;
                if (remainingTicks == 0) {
                    // Clearing suffix is enough to hide the overlay, because the renderer returns
                    // on a null suffix.
                    suffix = null;
                    LOGGER.info("Message cleared after expiry");
                }
            }
        });

        hasRegistered = true;
        LOGGER.info("Actionbar message ticker registered successfully");
    }

    /**
     * Shows a toggle message with ON (green) or OFF (red) suffix for 40 ticks.
     * @param enabled true for ON (green), false for OFF (red)
     */
    public static void showToggleMessage(boolean enabled) {
        enabledState = enabled;
        suffix = class_2561.method_43470(enabled ? "ON" : "OFF");
        // A new toggle restarts the full 40 ticks, even while an earlier message is still showing.
        remainingTicks = MESSAGE_DISPLAY_DURATION;
        totalTicks = MESSAGE_DISPLAY_DURATION;
        LOGGER.info("Message set: " + (enabled ? "ON" : "OFF"));
    }

    // Expose getters for HUD rendering
    public static class_2561 getPrefix() {
        return PREFIX;
    }

    public static class_2561 getSuffix() {
        return suffix;
    }

    public static boolean isEnabled() {
        return enabledState;
    }

    public static int getRemainingTicks() {
        return remainingTicks;
    }
}
