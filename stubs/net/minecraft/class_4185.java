// Stand-in for Minecraft's class_4185 (ButtonWidget): a labelled button; rendering draws its label
// centred on it, pressing runs its action.
package net.minecraft;

public class class_4185 implements class_364, class_6379 {
    private final class_2561 message;
    private final PressAction onPress;
    private int x;
    private int y;
    private int width;

    private class_4185(class_2561 message, PressAction onPress, int width) {
        this.message = message;
        this.onPress = onPress;
        this.width = width;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public void method_25306() {
        onPress.onPress(this);
    }

    /**
     * Draws only the label with no button background, unlike Minecraft's ButtonWidget; y + 6
     * centres the text on its default 20-unit height.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_27535(textRenderer, message, x + (width - textRenderer.method_27525(message)) / 2, y + 6, 0xFFFFFFFF);
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int width = 150;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46432(int width) {
            this.width = width;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, width);
        }
    }
}
