package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_761.class)
public class WorldRendererMixin {

    /**
     * Raises the fallback search height used in terrain setup from 248 to 504.
     */
    @ModifyConstant(
            method = "setupTerrain",
            constant = @Constant(intValue = 248)
    )
    private int offBuildBarrier$raiseFallbackSearchHeight(int original) {
        // Stays 8 below the height limit, as 248 was 8 below 256.
        return 504;
    }

    /**
     * Raises the upper bound for adjacent chunks to 512 so that the rendered neighbor chunks can be found even in the upper section.
     */
    @ModifyConstant(
            method = "getAdjacentChunk",
            constant = @Constant(intValue = 256)
    )
    private int offBuildBarrier$raiseAdjacentChunkBound(int original) {
        // Uses the same 512 limit as the world's vertical build check, so both must change
        // together.
        return 512;
    }
}
