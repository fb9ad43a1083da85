// Stand-in for Minecraft's class_6379 (Selectable): something the narrator can read out.
package net.minecraft;

public interface class_6379 {
}
