// Stand-in for Fabric Loader: reads every fabric.mod.json on the classpath and creates the entrypoint
// classes that they name, one instance per class.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
    private static FabricLoader instance;

    private final List<JsonObject> mods = new ArrayList<>();
    private final Map<String, Object> entrypointInstances = new HashMap<>();

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader();
        }
        return instance;
    }

    private FabricLoader() {
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    /**
     * getModIds exists only in this stub; Fabric Loader lists mods through getAllMods instead.
     */
    public List<String> getModIds() {
        List<String> ids = new ArrayList<>();
        mods.forEach(mod -> ids.add(mod.get("id").getAsString()));
        return ids;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            // Each entry must be a plain class-name string; Fabric Loader also accepts an object
            // with a value and an adapter, which getAsString rejects here.
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                String className = entry.getAsString();
                Object created = entrypointInstances.computeIfAbsent(className, name -> {
                    try {
                        return Class.forName(name).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create entrypoint " + name, e);
                    }
                });
                result.add(type.cast(created));
            }
        }
        return result;
    }
}
