// Stand-in for Cloth Config's field builders and the value entries they build: an entry holds the
// value the user set, and save() hands it to the save consumer.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

public class FieldBuilder<T> {
    private final class_2561 name;
    private final T value;
    private final Function<String, T> parser;
    private T defaultValue;
    private Consumer<T> saveConsumer = value -> { };
    /**
     * The tooltip is stored but never drawn by this stub's entries, whereas Cloth Config shows it
     * when the entry is hovered.
     */
    private class_2561[] tooltip = new class_2561[0];

    public FieldBuilder(class_2561 name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = parser.apply(String.valueOf(value));
        this.parser = parser;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public Entry<T> build() {
        return new Entry<>(this);
    }

    public static class Entry<T> extends AbstractConfigListEntry<T> {
        private final FieldBuilder<T> field;
        private T value;

        private Entry(FieldBuilder<T> field) {
            super(field.name, false);
            this.field = field;
            this.value = field.value;
        }

        public void setValue(String text) {
            value = field.parser.apply(text);
        }

        @Override
        public T getValue() {
            return value;
        }

        @Override
        public Optional<T> getDefaultValue() {
            return Optional.ofNullable(field.defaultValue);
        }

        @Override
        public void save() {
            field.saveConsumer.accept(value);
        }

        @Override
        public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                           int mouseX, int mouseY, boolean hovered, float delta) {
            class_2561 text = class_2561.method_43470(getFieldName().getString() + ": " + value);
            context.method_27535(class_310.method_1551().field_1772, text, x + 5, y + (entryHeight - 9) / 2, 0xFFFFFFFF);
        }

        /**
         * These entries expose no child widgets, so the screen's click command finds no button in
         * them; Cloth Config's slider and toggle entries return their widgets here.
         */
        @Override
        public List<? extends class_364> method_25396() {
            return List.of();
        }

        @Override
        public List<? extends class_6379> narratables() {
            return List.of();
        }
    }
}
