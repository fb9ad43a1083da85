// Stand-in for Mod Menu's ModMenuApi: the `modmenu` entrypoint type.
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

    default Map<String, String> getLinks() {
        return Map.of();
    }
}
