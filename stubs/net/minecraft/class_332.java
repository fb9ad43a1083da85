// Stand-in for Minecraft's class_332 (DrawContext): instead of drawing, prints each text with its
// position and ARGB colour. A formatted text keeps the given alpha and takes its formatting's colour.
package net.minecraft;

public class class_332 {
    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        if (text.getFormatting() != null) {
            color = (color & 0xFF000000) | text.getFormatting().getColorValue();
        }
        System.out.printf("text \"%s\" x=%d y=%d color=%08X%n", text.getString(), x, y, color);
    }
}
