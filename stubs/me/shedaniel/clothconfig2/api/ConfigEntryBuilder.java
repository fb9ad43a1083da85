// Stand-in for Cloth Config's ConfigEntryBuilder: starts slider and toggle entries. A slider's value
// stays within min..max; a toggle takes true or false.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public FieldBuilder<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        return new FieldBuilder<>(name, value, text -> Math.max(min, Math.min(max, Integer.parseInt(text))));
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value, text -> {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException("Not true or false: " + text);
            }
            return Boolean.parseBoolean(text);
        });
    }
}
