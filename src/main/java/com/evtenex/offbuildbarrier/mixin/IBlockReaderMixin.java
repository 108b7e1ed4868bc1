package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.world.IBlockReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Mixin to IBlockReader that overrides the reported world height.
 */
@Mixin(IBlockReader.class)
public interface IBlockReaderMixin {

    /**
     * Override the default method that returns the world height, raising it to 512.
     */
    @Overwrite
    default int func_217301_I() {
        // 512 is 32 sections of 16 blocks, matching the 32-section ranges in the other mixins.
        return 512;
    }
}
