// Stand-in for Minecraft 1.16's ServerLightingProvider: only the light work of a chunk column,
// recorded as packed section positions (class_4076).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3227 {
    public final List<Long> queuedSections = new ArrayList<>();
    public final List<Long> enabledSections = new ArrayList<>();
    public final List<Long> litSections = new ArrayList<>();

    /** Queues empty light data for the column's sections and their borders, then enables the sections. */
    public void method_20388(class_1923 pos) {
        for (int i = -1; i < 17; ++i) {
            queuedSections.add(class_4076.asLong(pos.x, i, pos.z));
        }
        for (int i = 0; i < 16; ++i) {
            enabledSections.add(class_4076.asLong(pos.x, i, pos.z));
        }
    }

    /** Lights the column's sections. */
    public void method_17312(class_1923 pos) {
        for (int i = 0; i < 16; ++i) {
            litSections.add(class_4076.asLong(pos.x, i, pos.z));
        }
    }
}
