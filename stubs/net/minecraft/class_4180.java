// Stand-in for Minecraft 1.16's SerializingRegionBasedStorage (the POI storage): elements by section,
// loaded a column at a time; nothing is saved on disk here, so each loaded section is empty.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Optional;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_4180<R> {
    private static final Logger field_18691 = LogManager.getLogger();
    private final Long2ObjectMap<Optional<R>> field_18692 = new Long2ObjectOpenHashMap<>();
    private final Function<Runnable, R> field_18695;
    public final LongSet unsavedElements = new LongOpenHashSet();

    public class_4180(Function<Runnable, R> factory) {
        this.field_18695 = factory;
    }

    /** The loaded entry of a section, or null when its column isn't loaded. */
    protected Optional<R> method_19293(long pos) {
        return field_18692.get(pos);
    }

    protected Optional<R> method_19294(long pos) {
        class_4076 sectionPos = class_4076.method_18677(pos);
        if (method_19292(sectionPos)) {
            return Optional.empty();
        }
        Optional<R> loaded = method_19293(pos);
        if (loaded == null) {
            method_19289(sectionPos.method_18692());
            loaded = method_19293(pos);
            if (loaded == null) {
                throw new IllegalStateException();
            }
        }
        return loaded;
    }

    protected R method_19295(long pos) {
        return method_19294(pos).orElseGet(() -> {
            R element = field_18695.apply(() -> method_19288(pos));
            field_18692.put(pos, Optional.of(element));
            return element;
        });
    }

    protected void method_19288(long pos) {
        unsavedElements.add(pos);
    }

    protected void method_19289(class_1923 pos) {
        for (int i = 0; i < 16; ++i) {
            field_18692.put(class_4076.asLong(pos.x, i, pos.z), Optional.empty());
        }
    }

    protected boolean method_19292(class_4076 pos) {
        return class_1937.isOutOfBuildLimitVertically(pos.y << 4);
    }
}
