package com.evtenex.offbuildbarrier.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Widen the server light engine's section and border ranges so the extra sections above
 * the vanilla height are covered.
 */
@Mixin(value = net.minecraft.world.server.ServerWorldLightManager.class)
public class ServerWorldLightManagerMixin {

    /** Raise the border range in {@code func_215602_c} from 17 to 33. */
    @ModifyConstant(
            method = "func_215602_c(Lnet/minecraft/util/math/ChunkPos;)V",
            constant = @Constant(intValue = 17),
            remap = false
    )
    private int offBuildBarrier$expandBorderRange(int original) {
        // 33 keeps the vanilla rule of one past the section count, so 17 over 16 becomes 33 over
        // 32.
        return 33;
    }

    /** Raise the section range in {@code func_215602_c} from 16 to 32. */
    @ModifyConstant(
            method = "func_215602_c(Lnet/minecraft/util/math/ChunkPos;)V",
            constant = @Constant(intValue = 16),
            remap = false
    )
    private int offBuildBarrier$expandSectionRange(int original) {
        // 32 sections of 16 blocks give the 512 height set in IBlockReaderMixin.
        return 32;
    }

    /** Raise the section count used by the chunk light init in {@code func_223117_a} from 16 to 32. */
    @ModifyConstant(
            method = "func_223117_a(Lnet/minecraft/world/chunk/IChunk;Lnet/minecraft/util/math/ChunkPos;Z)V",
            constant = @Constant(intValue = 16),
            remap = false
    )
    private int offBuildBarrier$expandLightInit(int original) {
        // Keep this equal to the section range in func_215602_c, so that init and that method
        // cover the same sections.
        return 32;
    }
}
