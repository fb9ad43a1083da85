// Stand-in for Minecraft's class_638 (ClientWorld): present while the player is in a world.
package net.minecraft;

public class class_638 {
}
