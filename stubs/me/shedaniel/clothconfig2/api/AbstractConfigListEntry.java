// Stand-in for Cloth Config's AbstractConfigListEntry: one row of a settings screen.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

public abstract class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;

    /**
     * requiresRestart is dropped in this stub, whereas Cloth Config keeps it for the entry.
     */
    public AbstractConfigListEntry(class_2561 fieldName, boolean requiresRestart) {
        this.fieldName = fieldName;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public abstract T getValue();

    public abstract Optional<T> getDefaultValue();

    public Optional<class_2561> getError() {
        return Optional.empty();
    }

    public abstract void save();

    public abstract void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                int mouseX, int mouseY, boolean hovered, float delta);

    public abstract List<? extends class_364> method_25396();

    public abstract List<? extends class_6379> narratables();
}
