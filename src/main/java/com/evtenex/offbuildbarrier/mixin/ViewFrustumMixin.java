package com.evtenex.offbuildbarrier.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Extend the render grid height used by {@code ViewFrustum} from 16 to 32 sections.
 */
@Mixin(value = net.minecraft.client.renderer.ViewFrustum.class)
public class ViewFrustumMixin {

    /**
     * Replace the literal 16 in {@code setViewDistance} with 32.
     */
    @ModifyConstant(method = "setViewDistance",
            constant = @Constant(intValue = 16))
    private int offBuildBarrier$expandRenderGridHeight(int original) {
        // 32 sections of 16 blocks match the 512-block height set in IBlockReaderMixin.
        return 32;
    }

}
