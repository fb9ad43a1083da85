// Stand-in for the game's start with Fabric Loader: creates the client, runs every `client`
// entrypoint that fabric.mod.json names, then plays one command a line from standard input
// (join, leave, key <K>, tick [N], frame, esc, menu, and what the open screen takes).
package net.minecraft.client.main;

import com.terraformersmc.modmenu.ModMenu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;

public final class Main {
    /**
     * Plays commands typed on standard input, unlike Minecraft's Main, which parses launch options
     * and runs the game loop; a command that throws is printed and the next line still runs.
     */
    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public static void start() {
        class_310.method_1551();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
    }

    public static void run(String line) {
        String[] parts = line.trim().split("\\s+", 2);
        String argument = parts.length > 1 ? parts[1] : "";
        class_310 client = class_310.method_1551();
        switch (parts[0]) {
            case "" -> { }
            case "join" -> client.joinWorld();
            case "leave" -> client.disconnect();
            case "key" -> class_304.method_1420(Character.toUpperCase(argument.charAt(0)));
            case "tick" -> {
                for (int i = argument.isEmpty() ? 1 : Integer.parseInt(argument); i > 0; i--) {
                    client.tick();
                }
            }
            case "frame" -> client.render();
            case "esc" -> {
                if (client.field_1755 != null) {
                    client.field_1755.method_25419();
                }
            }
            case "menu" -> ModMenu.openConfigScreens(client);
            default -> {
                if (client.field_1755 == null || !client.field_1755.command(parts[0], argument)) {
                    System.out.println("unknown command: " + line);
                }
            }
        }
    }
}
