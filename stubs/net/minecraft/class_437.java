// Stand-in for Minecraft's class_437 (Screen): a titled screen; closing it goes back to the game.
package net.minecraft;

public class class_437 {
    protected final class_2561 field_22785;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        int x = (client.method_22683().method_4486() - client.field_1772.method_27525(field_22785)) / 2;
        context.method_27535(client.field_1772, field_22785, x, 8, 0xFFFFFFFF);
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /** Stand-in only: a typed user action on this screen; false when the screen has none by that verb. */
    public boolean command(String verb, String argument) {
        return false;
    }
}
