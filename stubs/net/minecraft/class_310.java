// Stand-in for Minecraft's class_310 (MinecraftClient): the game's state, and what the stand-in game
// does with it: join or leave a world, run a client tick, render a frame.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    /**
     * Fixed at 427 by 240, whereas Minecraft's window takes its size from the real game window.
     */
    private final class_1041 window = new class_1041(427, 240);
    private class_634 networkHandler;

    /**
     * Creates the client on its first call, whereas Minecraft's getInstance only returns the
     * instance its constructor stored.
     */
    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Only stores and prints the screen, whereas Minecraft's setScreen also initialises the new
     * screen and opens the title screen for null outside a world.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.method_25440().getString()));
    }

    public void joinWorld() {
        field_1724 = new class_746();
        field_1687 = new class_638();
        networkHandler = new class_634();
        field_1761 = new class_636(this, networkHandler);
        System.out.println("joined a world");
    }

    public void disconnect() {
        field_1724 = null;
        field_1687 = null;
        field_1761 = null;
        networkHandler = null;
        field_1755 = null;
        System.out.println("title screen");
    }

    public void tick() {
        if (field_1761 != null) {
            field_1761.method_2927();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void render() {
        class_332 context = new class_332();
        if (field_1755 != null) {
            field_1755.method_25394(context, 0, 0, 0f);
        } else if (field_1724 == null) {
            System.out.println("title screen");
        } else {
            System.out.println("hotbar: slot " + (field_1724.method_31548().method_67532() + 1));
            HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        }
    }
}
