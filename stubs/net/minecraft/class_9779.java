// Stand-in for Minecraft's class_9779 (RenderTickCounter), handed to HUD callbacks.
package net.minecraft;

public class class_9779 {
}
