package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.network.play.server.SUpdateLightPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Widen the {@code SUpdateLightPacket} section range from 18 to 34 in both constructors
 * and in {@code read}.
 */
@Mixin(value = SUpdateLightPacket.class)
public class SUpdateLightPacketMixin {

    /**
     * Widen the section range in the {@code (ChunkPos, WorldLightManager, boolean)} constructor.
     */
    @ModifyConstant(method = "<init>(Lnet/minecraft/util/math/ChunkPos;Lnet/minecraft/world/lighting/WorldLightManager;Z)V",
            constant = @Constant(intValue = 18))
    private int offBuildBarrier$expandSectionRangeCtor1(int original) {
        // 34 is 32 sections plus one below and one above, the same margin 18 gives over 16.
        return 34;
    }

    /**
     * Widen the section range in the {@code (ChunkPos, WorldLightManager, int, int, boolean)} constructor.
     */
    @ModifyConstant(method = "<init>(Lnet/minecraft/util/math/ChunkPos;Lnet/minecraft/world/lighting/WorldLightManager;IIZ)V",
            constant = @Constant(intValue = 18))
    private int offBuildBarrier$expandSectionRangeCtor2(int original) {
        // This must equal the other constructor's value so that both build packets over the same
        // section range.
        return 34;
    }

    /**
     * Widen the section range when the packet is read.
     */
    @ModifyConstant(method = "read", constant = @Constant(intValue = 18))
    private int offBuildBarrier$expandSectionRangeRead(int original) {
        // This is kept equal to the constructors' value, so a decoded packet spans the sections it
        // was built with.
        return 34;
    }
}
