/*
 * Changes the integer constant 9 to 10 in every constructor of the target class.
 */
package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_2902;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_2902.class)
public class HeightmapMixin {

    /**
     * Bits per heightmap entry, enough to store heights up to 512.
     */
    @ModifyConstant(
            method = "<init>",
            constant = @Constant(intValue = 9)
    )
    private int offBuildBarrier$expandBits(int original) {
        // Ten bits hold 0 to 1023, so 512 fits; nine stop at 511.
        return 10;
    }
}
