package com.evtenex.offbuildbarrier.mixin;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.Optional;
import java.util.function.Function;

import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/*
 * Makes section lookups tolerate columns that still have no data after being read:
 * instead of failing, such sections are treated as empty and a warning is logged.
 */
@Mixin(value = net.minecraft.world.chunk.storage.RegionSectionCache.class)
public abstract class RegionSectionCacheMixin<R> {

    @Shadow private Function<Runnable, R> field_219124_f;
    @Shadow private Long2ObjectMap<Optional<R>> field_219121_b;

    @Shadow protected abstract Optional<R> func_219106_c(long pos);
    @Shadow protected abstract void func_219107_b(net.minecraft.util.math.ChunkPos chunkPos);
    @Shadow protected abstract void func_219116_a(long pos);
    @Shadow protected abstract boolean func_219114_b(net.minecraft.util.math.SectionPos pos);

    @Shadow private static Logger field_219120_a;

    /**
     * @reason return empty instead of failing when a column has no data after being read
     */
    @Overwrite
    protected synchronized Optional<R> func_219113_d(long pos) {
        net.minecraft.util.math.SectionPos sectionPos = net.minecraft.util.math.SectionPos.func_218170_a(pos);
        // When func_219114_b accepts the position, return empty without consulting the map or
        // reading the column.
        if (func_219114_b(sectionPos)) {
            return Optional.empty();
        } else {
            Optional<R> optional = func_219106_c(pos);
            // A null result triggers the read below, but an empty Optional is a real answer and is
            // returned as is.
            if (optional != null) {
                return optional;
            } else {
                // Read once for the section's chunk position and then retry the lookup once, with
                // no further retries.
                func_219107_b(sectionPos.func_218155_u());
                optional = func_219106_c(pos);
                if (optional == null) {
                    // Never throw here: treat the missing data as an empty section.
                    field_219120_a.warn("off_build_barrier: no data loaded for pos {} after readColumn; treating as empty instead of failing chunk load", pos);
                    // This method never returns null, so callers can test isPresent directly.
                    return Optional.empty();
                } else {
                    return optional;
                }
            }
        }
    }

    /**
     * @reason create missing sections through the non-failing lookup above
     */
    @Overwrite
    protected synchronized R func_235995_e_(long pos) {
        // This depends on the lookup above never returning null; an empty result falls through to
        // creation.
        Optional<R> optional = this.func_219113_d(pos);
        if (optional.isPresent()) {
            return optional.get();
        } else {
            // The factory gets a callback that calls func_219116_a with this position, and the
            // factory decides when to run it.
            R element = this.field_219124_f.apply(() -> {
                this.func_219116_a(pos);
            });
            // The element is stored under pos so that later reads of the map get it instead of
            // creating another.
            this.field_219121_b.put(pos, Optional.of(element));
            return element;
        }
    }

}
