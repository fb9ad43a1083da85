// Stand-in for Minecraft's class_2868 (UpdateSelectedSlotC2SPacket): tells the server the selected slot.
package net.minecraft;

public class class_2868 implements class_2596 {
    private final int selectedSlot;

    public class_2868(int selectedSlot) {
        this.selectedSlot = selectedSlot;
    }

    @Override
    public String toString() {
        return "class_2868 select slot " + (selectedSlot + 1);
    }
}
