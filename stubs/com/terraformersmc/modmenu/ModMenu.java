// Stand-in for Mod Menu's Configure button: for each `modmenu` entrypoint, shows its links and opens
// its settings screen over the open screen.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ModMenu {
    public static void openConfigScreens(class_310 client) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            api.getLinks().forEach((name, url) -> System.out.println("link " + name + ": " + url));
            class_437 screen = api.getModConfigScreenFactory().create(client.field_1755);
            if (screen != null) {
                client.method_1507(screen);
            }
        }
    }
}
