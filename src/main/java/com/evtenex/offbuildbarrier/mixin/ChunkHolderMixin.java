/*
 * Replaces every integer constant 16 in the target class's constructors with 32, doubling whatever
 * the constructor bounds or sizes by that value.
 */
package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_3193;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_3193.class)
public class ChunkHolderMixin {

    /**
     * Ensures that y-batches 16-31 also receive block-update packets
     */
    @ModifyConstant(
            method = "<init>",
            constant = @Constant(intValue = 16)
    )
    private int offBuildBarrier$expandBlockUpdatesBySection(int original) {
        return 32;
    }
}
