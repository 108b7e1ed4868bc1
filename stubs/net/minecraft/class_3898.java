// Stand-in for Minecraft 1.16's ThreadedAnvilChunkStorage: only the chunk data sent to a player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3898 {
    /** Returns the indices of the chunk's sections (null is empty) that its chunk data carries. */
    public List<Integer> sendChunkDataPackets(Object[] sections) {
        int includedSections = 65535;
        List<Integer> sent = new ArrayList<>();
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] != null && (includedSections & 1 << i) != 0) {
                sent.add(i);
            }
        }
        return sent;
    }
}
