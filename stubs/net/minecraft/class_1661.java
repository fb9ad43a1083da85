// Stand-in for Minecraft's class_1661 (PlayerInventory): the selected hotbar slot, 0..8, in the
// private field that intermediary names field_7545 (selectedSlot).
package net.minecraft;

public class class_1661 {
    private int field_7545;

    public int method_67532() {
        return field_7545;
    }

    public void method_61496(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Invalid hotbar slot: " + slot);
        }
        field_7545 = slot;
    }
}
