// Stand-in for Minecraft's class_6599 (KeybindsScreen): lists each key binding's name and bound key;
// closing it returns to its parent.
package net.minecraft;

public class class_6599 extends class_437 {
    private final class_437 parent;

    public class_6599(class_437 parent, class_315 options) {
        super(class_2561.method_43470("Key Binds"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_327 textRenderer = class_310.method_1551().field_1772;
        int y = 30;
        for (class_304 binding : class_315.ALL_KEYS) {
            context.method_27535(textRenderer, class_2561.method_43471(binding.method_1431()), 20, y, 0xFFFFFFFF);
            context.method_27535(textRenderer, binding.method_16007(), 300, y, 0xFFFFFFFF);
            y += 24;
        }
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }
}
