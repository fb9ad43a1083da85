// Stand-in for Minecraft's class_315 (GameOptions): holds every registered key binding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public static final List<class_304> ALL_KEYS = new ArrayList<>();
}
