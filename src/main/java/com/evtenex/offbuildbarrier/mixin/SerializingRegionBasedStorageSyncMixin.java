/*
 * Overwrites two synchronized lookups of per-section storage keyed by a long position.
 * method_19294 returns empty when method_19292 is true for the section, otherwise reads
 * method_19293; on null it calls method_19289 with the section's chunk position and reads again,
 * logging and returning empty if it is still null. method_19295 builds, stores and returns a new
 * element through field_18695 whenever method_19294 gives empty.
 */
package com.evtenex.offbuildbarrier.mixin;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1923;
import net.minecraft.class_4076;
import net.minecraft.class_4180;

import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4180.class)
public abstract class SerializingRegionBasedStorageSyncMixin<R> {

    @Shadow
    private Function<Runnable, R> field_18695;

    @Shadow
    private Long2ObjectMap<Optional<R>> field_18692;

    @Shadow
    private static Logger field_18691;

    @Shadow
    protected abstract Optional<R> method_19293(long pos);

    @Shadow
    protected abstract void method_19289(class_1923 chunkPos);

    @Shadow
    protected abstract boolean method_19292(class_4076 sectionPos);

    @Shadow
    protected abstract void method_19288(long pos);

    /**
     * Returns empty and logs a warning when no data is present after loading.
     */
    @Overwrite
    protected synchronized Optional<R> method_19294(long pos) {
        class_4076 chunkSectionPos = class_4076.method_18677(pos);
        if (method_19292(chunkSectionPos)) {
            return Optional.empty();
        }

        Optional<R> optional = method_19293(pos);
        // Null means nothing is recorded for pos yet, while an empty Optional is a recorded
        // absence and is returned as is.
        if (optional != null) {
            return optional;
        }

        // method_18692 gives the chunk position of the section, which is passed to method_19289
        // before the second read.
        this.method_19289(chunkSectionPos.method_18692());
        optional = method_19293(pos);

        // Still nothing after loading: return empty and log a warning
        if (optional == null) {
            field_18691.warn("off_build_barrier: no data loaded for pos {} after loadDataAt; treating as empty instead of failing chunk load", pos);
            return Optional.empty();
        }
        return optional;
    }

    /**
     * Returns the stored element, creating and storing a new one if none is present.
     */
    @Overwrite
    protected synchronized R method_19295(long pos) {
        Optional<R> optional = method_19294(pos);
        if (optional.isPresent()) {
            return optional.get();
        }

        R element = field_18695.apply(() -> method_19288(pos));
        // Storing the new element under pos makes the next call return it instead of building
        // another.
        field_18692.put(pos, Optional.of(element));
        return element;
    }
}
