package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_769;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_769.class)
public class BuiltChunkStorageMixin {

    /**
     * The place where the render boundaries are actually created (the storage swells here).
     */
    @ModifyConstant(
            method = "setViewDistance",
            constant = @Constant(intValue = 16)
    )
    private int offBuildBarrier$expandRenderGridHeight(int original) {
        // 32 layers of 16 blocks cover heights 0 to 511, matching the 512 height limit.
        return 32; // Create twice as many rendering subcube layers
    }
}
