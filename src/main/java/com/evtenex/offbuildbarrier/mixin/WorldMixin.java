package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1937.class)
public class WorldMixin {

    /**
     * Reports any Y coordinate of 512 or above as “off the world,” instead of the original limit of 256.
     */
    @ModifyConstant(
            method = "isOutOfBuildLimitVertically(I)Z",
            constant = @Constant(intValue = 256)
    )
    private static int offBuildBarrier$raiseBuildLimit(int original) {
        // Must agree with the other 512 limits, so the last allowed Y is 511, the top of section
        // 31.
        return 512;
    }
}
