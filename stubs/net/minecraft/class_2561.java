// Stand-in for Minecraft's class_2561 (Text): literal or translatable text with appended siblings.
// Translations come from each loaded mod's assets/<mod id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_2561 {
    private static Map<String, String> language;

    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    private class_2561(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, false);
    }

    public static class_2561 method_43471(String translationKey) {
        return new class_2561(translationKey, true);
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Only the latest formatting is kept, whereas Minecraft's formatted merges each one into the
     * text's style.
     */
    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_124 getFormatting() {
        return formatting;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? translate(content) : content);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    /**
     * Only each mod's en_us.json is read, and only once; the game follows the chosen language and
     * reloads translations when resources reload.
     */
    private static synchronized String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            for (String modId : FabricLoader.getInstance().getModIds()) {
                InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json");
                if (in != null) {
                    Map<?, ?> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                    entries.forEach((k, v) -> language.put((String) k, (String) v));
                }
            }
        }
        return language.getOrDefault(key, key);
    }
}
