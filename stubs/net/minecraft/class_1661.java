// Stand-in for Minecraft's class_1661 (PlayerInventory): the selected hotbar slot, 0..8.
package net.minecraft;

public class class_1661 {
    private int selectedSlot;

    public int method_67532() {
        return selectedSlot;
    }

    public void method_61496(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Invalid hotbar slot: " + slot);
        }
        selectedSlot = slot;
    }
}
