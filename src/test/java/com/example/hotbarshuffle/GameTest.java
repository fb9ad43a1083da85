/*
 * Starts the game once, then drives it with text commands such as key, tick, frame, join, leave,
 * menu, set, click and esc. The tests assert on what those commands print to standard output:
 * drawn text with position and colour, the hotbar slot and packets sent to the server. The tests
 * share one config object and one client, so most begin by leaving or joining a world and
 * resetting the toggle state and config fields they rely on. The last test loads the mod's classes
 * through a class loader that hides Cloth Config, to check the fallback settings screen.
 */
package com.example.hotbarshuffle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_6599;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod as the stand-in game loads it through fabric.mod.json, driven by the start's commands. */
class GameTest {

    /**
     * Shared by every test and changed in place, so a test sets the fields it depends on instead
     * of assuming values left by earlier tests.
     */
    private static HotbarShufflerConfig config;

    /**
     * Runs once for the whole class, so game and mod state carry over from one test to the next.
     */
    @BeforeAll
    static void startGame() {
        Main.start();
        config = HotbarShufflerConfig.getInstance();
    }

    /**
     * Swaps System.out for an in-memory stream while the action runs and restores it in finally,
     * so a failing assertion inside still leaves the real stream in place; returns everything
     * printed.
     */
    private static String capture(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return out.toString();
    }

    /**
     * Runs every command through Main.run in order inside one capture and returns their combined
     * output.
     */
    private static String play(String... commands) {
        return capture(() -> {
            for (String command : commands) {
                Main.run(command);
            }
        });
    }

    /**
     * Presses the toggle key only when the current state differs from the wanted one, so calling
     * shuffling(true) twice leaves shuffling on; the tick lets the client handle the press.
     */
    private static void shuffling(boolean on) {
        if (HotbarShuffleActionbarMessage.isEnabled() != on) {
            play("key G", "tick");
        }
    }

    /**
     * Builds a nine-slot mask with only the given zero-based index enabled; onlySlot(4) enables
     * the fifth slot, which the output reports as slot 5.
     */
    private static boolean[] onlySlot(int index) {
        boolean[] slots = new boolean[9];
        slots[index] = true;
        return slots;
    }

    @Test
    void toggleKeyShowsFadingMessageAndTwoPressesCancel() {
        play("leave", "join");
        shuffling(false);
        config.shuffleDelayTicks = 1;
        config.enabledSlots = HotbarShufflerConfig.DEFAULT_ENABLED_SLOTS.clone();

        String on = play("key G", "tick", "frame");
        assertTrue(on.contains("text \"Hotbar Shuffler: \" x=158 y=160 color=FFFFFFFF"), on);
        assertTrue(on.contains("text \"ON\" x=256 y=160 color=FF00FF00"), on);
        // Thirty ticks later the same message is drawn at alpha 7F instead of FF, and ten ticks
        // after that it is gone.
        assertTrue(play("tick 30", "frame").contains("text \"ON\" x=256 y=160 color=7F00FF00"));
        assertFalse(play("tick 10", "frame").contains("Hotbar Shuffler"));

        String off = play("key G", "tick", "frame");
        assertTrue(off.contains("text \"OFF\" x=253 y=160 color=FFFF0000"), off);

        // Shuffling was off, and two presses in one tick turn it on and back off, so the message
        // reads OFF and no slot packet is sent in the next five ticks.
        String twice = play("key G", "key G", "tick 5", "frame");
        assertTrue(twice.contains("text \"OFF\""), twice);
        assertFalse(twice.contains("packet"), twice);
    }

    @Test
    void shufflesToEnabledSlotOnlyInAWorldWithNoScreenOpen() {
        play("leave");
        config.shuffleDelayTicks = 3;
        config.enabledSlots = onlySlot(4);
        shuffling(true);
        // Shuffling is on but the player is outside a world, so five ticks send nothing.
        assertFalse(play("tick 5").contains("packet"));

        // With a delay of 3, the first two ticks after joining send nothing, and the packet
        // appears within the next two.
        assertFalse(play("join", "tick 2").contains("packet"));
        String moved = play("tick 2", "frame");
        assertTrue(moved.contains("packet to server: class_2868 select slot 5"), moved);
        assertTrue(moved.contains("hotbar: slot 5"), moved);

        config.enabledSlots = onlySlot(1);
        // An open screen holds shuffling back for ten ticks; once esc closes it, the move to slot
        // 2 follows within four ticks.
        class_310.method_1551().method_1507(new SimpleMessageScreen(null, class_2561.method_43470("Paused"), class_2561.method_43470("")));
        assertFalse(play("tick 10").contains("packet"));
        assertTrue(play("esc", "tick 4").contains("packet to server: class_2868 select slot 2"));

        config.shuffleDelayTicks = 1;
        config.enabledSlots = new boolean[9];
        // Even with every slot disabled, a packet is still sent within three ticks.
        assertTrue(play("tick 3").contains("packet to server"));
    }

    @Test
    void shuffleOnceMovesToTheEnabledSlotAndTellsTheServer() {
        play("leave", "join");
        shuffling(false);
        config.enabledSlots = onlySlot(6);
        class_310 client = class_310.method_1551();

        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts every match;
        // the output from shuffleOnce and the following frame must hold the slot-7 packet exactly
        // twice.
        String out = capture(() -> HotbarShuffleLogic.shuffleOnce(client, config)) + play("frame");
        assertEquals(2, out.split("packet to server: class_2868 select slot 7", -1).length - 1, out);
        assertTrue(out.contains("hotbar: slot 7"), out);

        config.enabledSlots = onlySlot(1);
        client.method_1507(new SimpleMessageScreen(null, class_2561.method_43470("Paused"), class_2561.method_43470("")));
        // With a screen open, shuffleOnce sends no packet and the slot stays 7, even though only
        // slot 2 is enabled.
        String paused = capture(() -> HotbarShuffleLogic.shuffleOnce(client, config)) + play("esc", "frame");
        assertFalse(paused.contains("packet"), paused);
        assertTrue(paused.contains("hotbar: slot 7"), paused);
    }

    @Test
    void settingsScreenSavesOnSaveAndNothingOnEsc() {
        play("leave", "join");
        config.shuffleDelayTicks = 10;
        config.enabledSlots = HotbarShufflerConfig.DEFAULT_ENABLED_SLOTS.clone();

        String menu = play("menu");
        assertTrue(menu.contains("link Modrinth: https://modrinth.com/mod/hotbarshuffle"), menu);
        assertTrue(menu.contains("screen: Hotbar Shuffler Configuration"), menu);
        play("set Shuffle Delay 5", "set Slot 3 false", "save");
        // The settings screen was opened with no screen under it, so closing it after save leaves
        // no current screen.
        assertNull(class_310.method_1551().field_1755);
        assertEquals(5, config.shuffleDelayTicks);
        assertFalse(config.enabledSlots[2]);
        // Reloading from the file shows that save wrote the new values to disk and not only into
        // the live config.
        HotbarShufflerConfig saved = HotbarShufflerConfig.load();
        assertEquals(5, saved.shuffleDelayTicks);
        assertFalse(saved.enabledSlots[2]);

        // Edits followed by esc change neither the live config nor the file.
        play("menu", "set Shuffle Delay 8", "set Slot 3 true", "esc");
        assertEquals(5, config.shuffleDelayTicks);
        assertFalse(config.enabledSlots[2]);
        assertEquals(5, HotbarShufflerConfig.load().shuffleDelayTicks);
    }

    @Test
    void keybindEntryOpensControlsScreenThatReturnsToTheParent() {
        play("leave", "join");
        class_310 client = class_310.method_1551();
        // The Mods screen is opened first so the test can check that esc from the controls screen
        // lands back on it and not on the settings screen in between.
        class_437 parent = new SimpleMessageScreen(null, class_2561.method_43470("Mods"), class_2561.method_43470(""));
        client.method_1507(parent);

        assertTrue(play("menu", "frame").contains("text \"Edit (Current: G)\""));
        String controls = play("click Edit (Current: G)", "frame");
        assertTrue(client.field_1755 instanceof class_6599, controls);
        assertTrue(controls.contains("text \"Toggle Hotbar Shuffle\""), controls);
        assertTrue(controls.contains("text \"G\""), controls);
        play("esc");
        assertSame(parent, client.field_1755);
    }

    @Test
    void withoutClothConfigTheMessageScreenShows() throws Exception {
        URL classes = ModMenuIntegration.class.getProtectionDomain().getCodeSource().getLocation();
        // The new loader's only path entry is the location of ModMenuIntegration, and its parent
        // is the bootstrap loader. findClass refuses every me.shedaniel class, so code loaded
        // through this loader finds Cloth Config absent.
        try (URLClassLoader withoutClothConfig = new URLClassLoader(new URL[] {classes}, null) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (name.startsWith("me.shedaniel.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.findClass(name);
            }
        }) {
            Class<?> integration = withoutClothConfig.loadClass(ModMenuIntegration.class.getName());
            Object factory = integration.getMethod("getModConfigScreenFactory").invoke(integration.getConstructor().newInstance());
            // class_437 and ConfigScreenFactory come from the same loader, because the factory
            // implements that loader's copy of the interface; the test's own copies would not
            // match the method.
            Class<?> screen = withoutClothConfig.loadClass(class_437.class.getName());
            Object opened = withoutClothConfig.loadClass("com.terraformersmc.modmenu.api.ConfigScreenFactory")
                    .getMethod("create", screen).invoke(factory, (Object) null);
            // Names are compared because the returned screen's class comes from the other loader
            // and is not the test's SimpleMessageScreen class.
            assertEquals(SimpleMessageScreen.class.getName(), opened.getClass().getName());
        }
    }
}
