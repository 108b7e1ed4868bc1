// Stand-in for Minecraft 1.16's BlockView: only the world height.
package net.minecraft;

public interface class_1922 {
    default int getHeight() {
        return 256;
    }
}
