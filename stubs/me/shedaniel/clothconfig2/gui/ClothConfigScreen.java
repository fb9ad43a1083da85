// Stand-in for Cloth Config's settings screen: draws its title, categories and entries, and takes the
// user's actions: set <label> <value>, click <button label>, save; closing it saves nothing.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_310 client = class_310.method_1551();
        int y = 24;
        for (ConfigCategory category : categories) {
            context.method_27535(client.field_1772, category.getCategoryKey(), 10, y, 0xFFFFFF00);
            y += 14;
            List<AbstractConfigListEntry<?>> entries = category.getEntries();
            for (int index = 0; index < entries.size(); index++, y += 24) {
                entries.get(index).render(context, index, y, 60, 300, 20, mouseX, mouseY, false, delta);
            }
        }
    }

    /**
     * Closing returns straight to the parent and drops unsaved edits, whereas Cloth Config first
     * asks for confirmation when entries were edited and confirm-save is on.
     */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }

    /**
     * command exists only in this stub's screen; Cloth Config takes input through its widgets. set
     * splits at the last space, so "set Shuffle Delay 5" gives the entry labelled Shuffle Delay
     * the text 5.
     */
    @Override
    public boolean command(String verb, String argument) {
        switch (verb) {
            case "set" -> {
                int split = argument.lastIndexOf(' ');
                String label = split < 0 ? argument : argument.substring(0, split);
                for (AbstractConfigListEntry<?> entry : entries()) {
                    if (entry instanceof FieldBuilder.Entry<?> field && entry.getFieldName().getString().equals(label)) {
                        field.setValue(argument.substring(split + 1));
                        System.out.println(label + " = " + field.getValue());
                        return true;
                    }
                }
                System.out.println("no entry " + label);
            }
            case "click" -> {
                for (AbstractConfigListEntry<?> entry : entries()) {
                    for (class_364 element : entry.method_25396()) {
                        if (element instanceof class_4185 button && button.method_25369().getString().equals(argument)) {
                            button.method_25306();
                            return true;
                        }
                    }
                }
                System.out.println("no button " + argument);
            }
            case "save" -> {
                entries().forEach(AbstractConfigListEntry::save);
                savingRunnable.run();
                method_25419();
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private List<AbstractConfigListEntry<?>> entries() {
        return categories.stream().flatMap(category -> category.getEntries().stream()).toList();
    }
}
