// Stand-in for Minecraft 1.16's ChunkSectionPos: a section's x, y and z, packed into a long and back
// (x and z take 22 bits each, y 20).
package net.minecraft;

public class class_4076 {
    public final int x;
    public final int y;
    public final int z;

    public class_4076(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static long asLong(int x, int y, int z) {
        return (x & 0x3FFFFFL) << 42 | (z & 0x3FFFFFL) << 20 | y & 0xFFFFFL;
    }

    public static class_4076 method_18677(long pos) {
        return new class_4076((int) (pos >> 42), (int) (pos << 44 >> 44), (int) (pos << 22 >> 42));
    }

    public class_1923 method_18692() {
        return new class_1923(x, z);
    }
}
