package com.example.hotbarshuffle;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * ModMenu integration to provide a config button in the mod menu.
 * 
 * This class uses SimpleMessageScreen as a fallback for environments where modmenu
 * is installed but Cloth Config is not. When Cloth Config is available, the screen
 * is built by ClothConfigScreenFactory.
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Runs on each click and builds a fresh screen every time.
        return parent -> {
            System.out.println("[HotbarShuffler] Config button clicked, attempting to load config screen factory");
            return createConfigScreen(parent);
        };
    }

    @Override
    public Map<String, String> getLinks() {
        Map<String, String> links = new LinkedHashMap<>();
        links.put("Modrinth", "https://modrinth.com/mod/hotbarshuffle");
        return links;
    }
    
    /**
     * Create the config screen for use by ModMenu.
     * 
     * The Cloth Config screen factory is loaded via reflection; if Cloth Config
     * is unavailable, a message screen is shown instead.
     */
    private static class_437 createConfigScreen(class_437 parent) {
        // The factory is looked up by name, so this class carries no direct reference to it and
        // loads even when Cloth Config is absent.
        try {
            System.out.println("[HotbarShuffler] Config button clicked, attempting to load Cloth Config screen via reflection...");
            
            // The factory ships with this mod, so look up Cloth Config's own class first
            Class.forName("me.shedaniel.clothconfig2.api.ConfigBuilder");

            // Get the ClothConfigScreenFactory class and invoke createConfigScreen(Screen)
            Class<?> factoryClass = Class.forName("com.example.hotbarshuffle.ClothConfigScreenFactory");
            System.out.println("[HotbarShuffler] ClothConfigScreenFactory class found");
            
            // Invoked with a null receiver, so createConfigScreen must be static and take exactly
            // one screen argument.
            Object result = factoryClass.getMethod("createConfigScreen", class_437.class)
                    .invoke(null, parent);
            
            System.out.println("[HotbarShuffler] Cloth Config screen loaded successfully");
            // A result of the wrong type throws ClassCastException, which the generic catch
            // handles.
            return (class_437) result;
        } catch (ClassNotFoundException e) {
            // Cloth Config not installed - show message screen
            System.err.println("[HotbarShuffler] Cloth Config not installed - ConfigBuilder not found");
            System.err.println("[HotbarShuffler] You can edit config manually at ./config/hotbarshuffler.json");
            return new SimpleMessageScreen(
                parent,
                class_2561.method_43470("Cloth Config Not Installed"),
                class_2561.method_43470("Please install 'Cloth Config' to use this config screen.\nYou can edit ./config/hotbarshuffler.json manually.")
            );
        } catch (NoSuchMethodException e) {
            System.err.println("[HotbarShuffler] Error: ClothConfigScreenFactory.createConfigScreen(Screen) method not found");
            e.printStackTrace();
            // Returning the parent leaves the user on the screen they came from.
            return parent; // Return parent on error
        } catch (Exception e) {
            // Exceptions thrown inside the factory arrive wrapped in InvocationTargetException,
            // whose message may be null.
            System.err.println("[HotbarShuffler] Error loading config screen via reflection: " + e.getMessage());
            e.printStackTrace();
            return parent; // Return parent on error
        }
    }
}
