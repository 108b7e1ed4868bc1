// Stand-in for Minecraft 1.16's client BuiltChunkStorage: only the size of the grid of built chunks.
package net.minecraft;

public class class_769 {
    public int sizeX;
    public int sizeY;
    public int sizeZ;

    public void setViewDistance(int viewDistance) {
        int size = viewDistance * 2 + 1;
        sizeX = size;
        sizeY = 16;
        sizeZ = size;
    }
}
