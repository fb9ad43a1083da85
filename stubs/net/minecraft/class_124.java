// Stand-in for Minecraft's class_124 (Formatting): the two colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060(0x55FF55),
    field_1061(0xFF5555);

    private final int colorValue;

    class_124(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getColorValue() {
        return colorValue;
    }
}
