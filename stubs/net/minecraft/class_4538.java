// Stand-in for Minecraft 1.16's WorldView: only the region check, which takes every chunk in the
// build height as loaded.
package net.minecraft;

public interface class_4538 extends class_1922 {
    default boolean isRegionLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return maxY >= 0 && minY < 256;
    }
}
