// Stand-in for Minecraft 1.16's World: only the vertical build limit.
package net.minecraft;

public class class_1937 implements class_4538 {
    public static boolean isOutOfBuildLimitVertically(int y) {
        return y < 0 || y >= 256;
    }
}
