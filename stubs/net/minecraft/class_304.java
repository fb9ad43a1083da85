// Stand-in for Minecraft's class_304 (KeyBinding): counts presses of its key and hands them out one
// at a time. Key codes are GLFW's, where a letter or digit key has its character's code.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public static void method_1420(int code) {
        for (class_304 binding : class_315.ALL_KEYS) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public String method_1431() {
        return translationKey;
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(code > 32 && code < 127 ? String.valueOf((char) code) : "Key " + code);
    }

    public enum class_11900 {
        field_62556
    }
}
