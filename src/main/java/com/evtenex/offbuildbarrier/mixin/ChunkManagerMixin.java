package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.world.server.ChunkManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Every section above the sixteenth depends on this mask being full.
 */
@Mixin(ChunkManager.class)
public class ChunkManagerMixin {
    /**
     * Replaces the {@code 65535} section mask literals in {@code playerLoadedChunk} with
     * {@code -1}, so every bit of the mask is set instead of only the lower 16.
     */
    @ModifyConstant(method = "playerLoadedChunk", constant = @Constant(intValue = 65535))
    private int offBuildBarrier$fixFullChunkMask(int original) {
        // -1 has all 32 bits set, while 65535 covers only bits 0 to 15.
        return -1;
    }
}
