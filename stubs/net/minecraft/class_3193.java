// Stand-in for Minecraft 1.16's ChunkHolder: only the pending block updates, one set per section.
package net.minecraft;

import it.unimi.dsi.fastutil.shorts.ShortArraySet;
import it.unimi.dsi.fastutil.shorts.ShortSet;

public class class_3193 {
    public final ShortSet[] blockUpdatesBySection;

    public class_3193() {
        blockUpdatesBySection = new ShortSet[16];
    }

    public void markForBlockUpdate(int x, int y, int z) {
        int section = y >> 4;
        if (blockUpdatesBySection[section] == null) {
            blockUpdatesBySection[section] = new ShortArraySet();
        }
        blockUpdatesBySection[section].add((short) ((x & 15) << 8 | (z & 15) << 4 | y & 15));
    }
}
