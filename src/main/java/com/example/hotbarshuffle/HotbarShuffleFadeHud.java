package com.example.hotbarshuffle;

import java.util.logging.Logger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Draws the toggle message with a fade. It only reads state; HotbarShuffleActionbarMessage owns
 * the countdown.
 */
@Environment(EnvType.CLIENT)
public class HotbarShuffleFadeHud {

    private static final Logger LOGGER = Logger.getLogger("HotbarShuffler");

    // Ensure registration happens only once
    private static boolean hasRegistered = false;

    /**
     * Registers the HUD render callback to draw fading message overlay.
     */
    public static void register() {
        // A second callback would draw the message twice per frame.
        if (hasRegistered) {
            return;
        }

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            renderFadeOverlay(drawContext);
        });

        hasRegistered = true;
        LOGGER.info("Fade HUD renderer registered successfully");
    }

    /**
     * Renders the fading message overlay.
     */
    private static void renderFadeOverlay(class_332 context) {
        // Read state from HotbarShuffleActionbarMessage
        class_2561 prefix = HotbarShuffleActionbarMessage.getPrefix();
        class_2561 suffix = HotbarShuffleActionbarMessage.getSuffix();
        int remainingTicks = HotbarShuffleActionbarMessage.getRemainingTicks();

        // Return early if suffix is null or remainingTicks <= 0
        if (suffix == null || remainingTicks <= 0) {
            return;
        }

        class_310 client = class_310.method_1551();

        // Return if player is null, world is null, or any screen is open
        if (client.field_1724 == null || client.field_1687 == null || client.field_1755 != null) {
            // The message is hidden here, not paused. The tick countdown keeps running while a
            // screen is open, so the message can expire behind it.
            return;
        }

        // Compute alpha based on remaining ticks
        // Full opacity for first 20 ticks (1 second)
        // Fade to 0 alpha over remaining ticks 20→0
        int alpha = computeAlpha(remainingTicks);

        // Apply alpha to text colors using 0xAARRGGBB format
        int whiteColor = argb(alpha, 0xFFFFFF);
        int stateColor;
        if (HotbarShuffleActionbarMessage.isEnabled()) {
            // Green for ON state
            stateColor = argb(alpha, 0x00FF00);
        } else {
            // Red for OFF state
            stateColor = argb(alpha, 0xFF0000);
        }

        // Get screen dimensions
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Calculate text widths
        int prefixWidth = client.field_1772.method_27525(prefix);
        int suffixWidth = client.field_1772.method_27525(suffix);
        int totalWidth = prefixWidth + suffixWidth;

        // Center the text
        int x = (screenWidth - totalWidth) / 2;
        // Placed 80 units above the bottom edge of the scaled window size.
        int y = screenHeight - 80;

        // Draw prefix in white, suffix in colored (ON=green, OFF=red)
        context.method_27535(client.field_1772, prefix, x, y, whiteColor);
        // The suffix starts where the prefix ends, so both parts read as one centered line.
        context.method_27535(client.field_1772, suffix, x + prefixWidth, y, stateColor);
    }

    /**
     * Computes alpha (0-255) based on remaining ticks.
     * Full opacity (255) for first 20 ticks (1 second).
     * Linear fade from 255 to 0 over remaining ticks 20→0.
     */
    private static int computeAlpha(int remainingTicks) {
        // Examples: 30 ticks left gives 255, 10 gives 0.5 * 255 = 127, and 1 gives 12. The result
        // always stays in 0..255.
        if (remainingTicks > 20) {
            return 255;
        }
        // Linear fade from 255 (at 20 ticks) to 0 (at 0 ticks)
        float fadeRatio = remainingTicks / 20.0f;
        return Math.max(0, Math.min(255, (int) (fadeRatio * 255)));
    }

    /**
     * Constructs ARGB color from alpha and RGB values.
     * Format: 0xAARRGGBB
     */
    private static int argb(int alpha, int rgb) {
        // Alpha must be in 0..255, which computeAlpha ensures. 255 shifted left by 24 sets the
        // sign bit, so opaque colors are negative ints.
        return (alpha << 24) | (rgb & 0xFFFFFF);
    }
}
