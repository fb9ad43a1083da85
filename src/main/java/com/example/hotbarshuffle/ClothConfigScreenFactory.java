/*
 * Builds the mod's settings screen on the shared HotbarShufflerConfig instance, using Cloth
 * Config. It has a General category with a delay slider and a keybind entry, and an Enabled Slots
 * category with nine on/off toggles. Each entry reads its starting value from the config object
 * and writes into the same object's fields through its save consumer. The builder's saving
 * runnable then calls config.save() to persist that object.
 */
package com.example.hotbarshuffle;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ClothConfigScreenFactory {

    /**
     * Creates and returns the Cloth Config screen for the Hotbar Shuffler mod.
     * Uses HotbarShufflerConfig singleton for all configuration values.
     *
     * @param parent The parent screen to return to when done
     * @return The configured ClothConfigScreen
     */
    public static class_437 createConfigScreen(class_437 parent) {
        System.out.println("[HotbarShuffler] Building Cloth Config screen...");

        // The same instance is captured by every save lambda below, so they all write into one
        // object.
        HotbarShufflerConfig config = HotbarShufflerConfig.getInstance();

        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43470("Hotbar Shuffler Configuration"))
            .setSavingRunnable(() -> {
                config.save();
                System.out.println("[HotbarShuffler] Config saved from Mod Menu");
            });

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

        // Clamp initial value to [1..20] to avoid exceeding slider bounds
        int initialDelay = Math.max(HotbarShufflerConfig.MIN_DELAY_TICKS, Math.min(HotbarShufflerConfig.MAX_DELAY_TICKS, config.shuffleDelayTicks));

        // The slider gets the clamped start value, so a stored 0 shows as 1 and a stored 50 shows
        // as 20.
        general.addEntry(builder.entryBuilder()
            .startIntSlider(class_2561.method_43470("Shuffle Delay"), initialDelay, HotbarShufflerConfig.MIN_DELAY_TICKS, HotbarShufflerConfig.MAX_DELAY_TICKS)
            .setDefaultValue(HotbarShufflerConfig.DEFAULT_SHUFFLE_DELAY_TICKS)
            .setSaveConsumer(value -> {
                // The slider should already stay within these bounds, but the value is clamped
                // again so the config field never holds a value outside
                // MIN_DELAY_TICKS..MAX_DELAY_TICKS.
                int clampedValue = Math.max(HotbarShufflerConfig.MIN_DELAY_TICKS, Math.min(HotbarShufflerConfig.MAX_DELAY_TICKS, value));
                config.shuffleDelayTicks = clampedValue;
                System.out.println("[HotbarShuffler] Shuffle delay updated to: " + clampedValue + " ticks");
            })
            .setTooltip(class_2561.method_43470("Time between shuffles (20 ticks = 1 second, min 1, max 20)"))
            .build());

        // The parent screen is passed on, so this entry is not tied to this builder's screen.
        general.addEntry(new KeybindEditEntry(class_2561.method_43470("Toggle Keybind"), parent));

        // --- Slots category ---
        ConfigCategory slots = builder.getOrCreateCategory(class_2561.method_43470("Enabled Slots"));

        // First row: slots 1-3
        for (int i = 0; i < 3; i++) {
            // A lambda can only capture effectively final locals, and i changes on every pass, so
            // each toggle captures its own slotIndex (0 to 2 here) to choose the array element it
            // writes.
            final int slotIndex = i;
            slots.addEntry(builder.entryBuilder()
                .startBooleanToggle(class_2561.method_43470("Slot " + (i + 1)), config.enabledSlots[i])
                .setDefaultValue(HotbarShufflerConfig.DEFAULT_ENABLED_SLOTS[i])
                .setSaveConsumer(value -> {
                    // Index 0 is shown as "Slot 1", so the +1 appears only in labels and logs,
                    // never in the array index.
                    config.enabledSlots[slotIndex] = value;
                    System.out.println("[HotbarShuffler] Slot " + (slotIndex + 1) + ": " + (value ? "enabled" : "disabled"));
                })
                .build()
            );
        }

        // Second row: slots 4-6
        for (int i = 3; i < 6; i++) {
            final int slotIndex = i;
            slots.addEntry(builder.entryBuilder()
                .startBooleanToggle(class_2561.method_43470("Slot " + (i + 1)), config.enabledSlots[i])
                .setDefaultValue(HotbarShufflerConfig.DEFAULT_ENABLED_SLOTS[i])
                .setSaveConsumer(value -> {
                    config.enabledSlots[slotIndex] = value;
                    System.out.println("[HotbarShuffler] Slot " + (slotIndex + 1) + ": " + (value ? "enabled" : "disabled"));
                })
                .build()
            );
        }

        // Third row: slots 7-9
        for (int i = 6; i < 9; i++) {
            final int slotIndex = i;
            slots.addEntry(builder.entryBuilder()
                .startBooleanToggle(class_2561.method_43470("Slot " + (i + 1)), config.enabledSlots[i])
                .setDefaultValue(HotbarShufflerConfig.DEFAULT_ENABLED_SLOTS[i])
                .setSaveConsumer(value -> {
                    config.enabledSlots[slotIndex] = value;
                    System.out.println("[HotbarShuffler] Slot " + (slotIndex + 1) + ": " + (value ? "enabled" : "disabled"));
                })
                .build()
            );
        }

        System.out.println("[HotbarShuffler] Cloth Config screen built successfully");
        // The slot entries are added in three groups of three, and each category lists its entries
        // in the order they were added.
        return builder.build();
    }
}
