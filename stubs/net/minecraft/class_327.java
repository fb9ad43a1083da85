// Stand-in for Minecraft's class_327 (TextRenderer): widths from a fixed-advance font, 6 units a
// character and 4 for a space.
package net.minecraft;

public class class_327 {
    public int method_27525(class_2561 text) {
        int width = 0;
        for (char c : text.getString().toCharArray()) {
            width += c == ' ' ? 4 : 6;
        }
        return width;
    }
}
