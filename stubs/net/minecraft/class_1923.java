// Stand-in for Minecraft 1.16's ChunkPos: a chunk column's x and z.
package net.minecraft;

public class class_1923 {
    public final int x;
    public final int z;

    public class_1923(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
