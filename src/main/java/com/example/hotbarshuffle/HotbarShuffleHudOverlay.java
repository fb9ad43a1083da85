package com.example.hotbarshuffle;

import java.util.logging.Logger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Separate overlay with its own message state. The counter drops once per frame, so at 60 fps the
 * 40 counts last about two thirds of a second.
 */
@Environment(EnvType.CLIENT)
public class HotbarShuffleHudOverlay {

    private static final Logger LOGGER = Logger.getLogger("HotbarShuffler");

    // State for overlay message
    private static class_2561 overlayMessage = null;
    private static int remainingTicks = 0;
    // Counted down once per rendered frame
    private static final int MESSAGE_DISPLAY_DURATION = 40;

    /**
     * Registers the HUD render callback to draw overlay messages.
     */
    public static void register() {
        // There is no registration guard here. Each call adds another callback, and each callback
        // decrements the same counter.
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            renderOverlay(context);
        });
        LOGGER.info("HUD overlay registered successfully");
    }

    /**
     * Shows a toggle message with ON (green) or OFF (red) suffix.
     * @param enabled true for ON (green), false for OFF (red)
     */
    public static void showToggleMessage(boolean enabled) {
        // Format: "Hotbar Shuffler: ON" or "Hotbar Shuffler: OFF"
        // Prefix is white, suffix is colored (green for ON, red for OFF)
        if (enabled) {
            // Only the suffix carries a formatting color. The prefix takes the color passed at
            // draw time.
            overlayMessage = class_2561.method_43470("Hotbar Shuffler: ")
                .method_10852(class_2561.method_43470("ON").method_27692(class_124.field_1060));
        } else {
            overlayMessage = class_2561.method_43470("Hotbar Shuffler: ")
                .method_10852(class_2561.method_43470("OFF").method_27692(class_124.field_1061));
        }
        remainingTicks = MESSAGE_DISPLAY_DURATION;
        LOGGER.info("Overlay message set: " + (enabled ? "ON" : "OFF") + ", duration: " + MESSAGE_DISPLAY_DURATION + " ticks");
    }

    /**
     * Renders the overlay message if active.
     */
    private static void renderOverlay(class_332 context) {
        if (overlayMessage == null || remainingTicks <= 0) {
            return;
        }

        class_310 client = class_310.method_1551();
        // Returning before the countdown freezes it while a screen is open. The message then
        // reappears with the frames it had left.
        if (client.field_1724 == null || client.field_1687 == null || client.field_1755 != null) {
            // Don't render if not in game or if GUI is open
            return;
        }

        // Get screen dimensions
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Center the text
        int textWidth = client.field_1772.method_27525(overlayMessage);
        // Centered on the whole composed text, prefix and suffix together.
        int x = (screenWidth - textWidth) / 2;
        int y = screenHeight - 80; // Above hotbar

        // Draw the message (white text)
        context.method_27535(client.field_1772, overlayMessage, x, y, 0xFFFFFF);

        // Countdown
        remainingTicks--;
        if (remainingTicks <= 0) {
            overlayMessage = null;
        }
    }
}
