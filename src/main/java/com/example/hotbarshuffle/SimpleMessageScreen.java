/*
 * Draws the base screen, then splits the message text on newlines and draws each line in opaque
 * white, centred across the scaled window width, starting at y=40 and 12 pixels apart; closing
 * reopens the stored parent screen.
 */
package com.example.hotbarshuffle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Shows a title and a message, one line per line of the message, and returns to the parent screen
 * when closed.
 */
@Environment(EnvType.CLIENT)
public class SimpleMessageScreen extends class_437 {

    private final class_437 parent;
    private final class_2561 message;

    public SimpleMessageScreen(class_437 parent, class_2561 title, class_2561 message) {
        super(title);
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_310 client = class_310.method_1551();
        int y = 40;
        // An empty message still draws one empty line, because split returns the whole string when
        // it holds no newline.
        for (String line : message.getString().split("\n")) {
            class_2561 text = class_2561.method_43470(line);
            // Centring example: with a scaled width of 427 and a 100-pixel-wide line, x is
            // (427-100)/2 = 163 by integer division.
            int x = (client.method_22683().method_4486() - client.field_1772.method_27525(text)) / 2;
            context.method_27535(client.field_1772, text, x, y, 0xFFFFFFFF);
            y += 12;
        }
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }
}
