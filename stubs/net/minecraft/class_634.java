// Stand-in for Minecraft's class_634 (ClientPlayNetworkHandler): the server is not rebuilt, so each
// packet sent to it is printed.
package net.minecraft;

public class class_634 {
    public void method_52787(class_2596 packet) {
        System.out.println("packet to server: " + packet);
    }
}
