// Stand-in for Minecraft 1.16's client WorldRenderer: only where the terrain search starts and which
// neighbouring built chunks exist.
package net.minecraft;

public class class_761 {
    /** For a camera outside the world, returns the y at which the search for visible chunks starts. */
    public int setupTerrain(int cameraY) {
        return cameraY > 0 ? 248 : 8;
    }

    /** Returns the section position of the built chunk holding the given block, or null when there is none. */
    public class_4076 getAdjacentChunk(int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return null;
        }
        return new class_4076(x >> 4, y >> 4, z >> 4);
    }
}
