package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_4538;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_4538.class)
public interface WorldViewMixin {

    /**
     * Adjusts the region query boundary to properly check if high Y chunks are loaded.
     */
    @ModifyConstant(
            method = "isRegionLoaded(IIIIII)Z",
            constant = @Constant(intValue = 256)
    )
    default int offBuildBarrier$raiseRegionBound(int original) {
        // Must match the 512 limit used by the world's vertical build check.
        return 512;
    }
}
