// Stand-in for Minecraft 1.16's Heightmap: one height per column of a chunk, each kept in a fixed
// number of bits.
package net.minecraft;

public class class_2902 {
    private final int[] heights = new int[256];
    private final int bits;

    public class_2902() {
        bits = 9;
    }

    public void set(int x, int z, int height) {
        heights[x + z * 16] = height & (1 << bits) - 1;
    }

    public int get(int x, int z) {
        return heights[x + z * 16];
    }
}
