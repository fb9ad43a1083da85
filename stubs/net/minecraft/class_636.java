// Stand-in for Minecraft's class_636 (ClientPlayerInteractionManager): each tick it tells the server
// the selected slot when that changed since the last sync (private method_2911, syncSelectedSlot).
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private final class_634 networkHandler;
    private int lastSelectedSlot;

    public class_636(class_310 client, class_634 networkHandler) {
        this.client = client;
        this.networkHandler = networkHandler;
        this.lastSelectedSlot = client.field_1724.method_31548().method_67532();
    }

    public void method_2927() {
        method_2911();
    }

    private void method_2911() {
        int slot = client.field_1724.method_31548().method_67532();
        if (slot != lastSelectedSlot) {
            lastSelectedSlot = slot;
            networkHandler.method_52787(new class_2868(slot));
        }
    }
}
