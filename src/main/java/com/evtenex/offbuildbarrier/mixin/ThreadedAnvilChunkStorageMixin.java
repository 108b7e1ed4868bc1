package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_3898.class)
public class ThreadedAnvilChunkStorageMixin {

    /**
     * Makes it so that any Y-Section in the range 0-31 will send an update.
     */
    @ModifyConstant(
            method = "sendChunkDataPackets",
            constant = @Constant(intValue = 0xFFFF)
    )
    private int offBuildBarrier$fixFullChunkMask(int original) {
        // One bit per section: 0xFFFF sets bits 0 to 15, while 0xFFFFFFFF, which is -1 as an int,
        // sets all 32.
        return 0xFFFFFFFF;
    }
}
