package com.example.hotbarshuffle;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6379;
import net.minecraft.class_6599;

/**
 * Class to create a custom entry for Cloth Config containing an Edit button
 * that opens the Controls screen for keybind reassignment.
 */
@Environment(EnvType.CLIENT)
public class KeybindEditEntry extends AbstractConfigListEntry<Void> {
    private final class_4185 button;
    private final class_437 parentScreen;

    public KeybindEditEntry(class_2561 name, class_437 parentScreen) {
        super(name, false);
        this.parentScreen = parentScreen;
        // The label is built once, when the entry is constructed. A key rebound afterwards shows
        // only after the entry is recreated. Width 150 matches the offset used in render().
        this.button = class_4185.method_46430(createButtonLabel(), btn -> openKeybindEditorScreen())
                .method_46432(150)
                .method_46431();
    }
    
    /**
     * Create button label that includes the current keybind name.
     * Format: "Edit (Current: CURRENTKEYBIND)"
     */
    private static class_2561 createButtonLabel() {
        try {
            // Any exception here, not just a missing keybind, produces the fixed fallback label.
            String keyName = HotbarShuffleClient.getToggleKeybind().method_16007().getString();
            return class_2561.method_43470("Edit (Current: " + keyName + ")");
        } catch (Exception e) {
            // Fallback if keybind not yet initialized
            return class_2561.method_43470("Edit (Current: G)");
        }
    }

    @Override
    public Void getValue() {
        // This entry holds no value. It has no error or default, and save() does nothing.
        return null;
    }

    @Override
    public Optional<class_2561> getError() {
        return Optional.empty();
    }

    @Override
    public Optional<Void> getDefaultValue() {
        return Optional.empty();
    }

    @Override
    public void save() {
        // No save needed - button click just opens editor
    }

    @Override
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
        // Position is set on every frame because the list can scroll, which changes x and y.
        button.method_46419(y);
        // Right-aligns the button. Example: x 10 and entryWidth 300 put it at 155.
        button.method_46421(x + entryWidth - 155); // 150 button width + 5 padding
        button.method_25358(150);
        button.method_25394(context, mouseX, mouseY, tickDelta);
        // Draw the "Toggle Keybind" label on the left side
        context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470("Toggle Keybind"), x + 5, y + (entryHeight - 9) / 2, 0xFFFFFF);
    }

    @Override
    public List<? extends class_364> method_25396() {
        // The same button must be listed here for it to receive mouse and keyboard input.
        return List.of(button);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of(button);
    }

    /**
     * Open the Minecraft Controls (Keybindings) screen for editing.
     * This allows the player to change the toggle key assignment.
     */
    private void openKeybindEditorScreen() {
        class_310 client = class_310.method_1551();
        // parentScreen is passed along so that closing the editor returns to the config screen.
        if (client != null) {
            // Open the keybinds screen, returning to the parent screen when closed
            client.method_1507(new class_6599(parentScreen, client.field_1690));
            System.out.println("[HotbarShuffler] Opened keybind editor");
        }
    }
}
