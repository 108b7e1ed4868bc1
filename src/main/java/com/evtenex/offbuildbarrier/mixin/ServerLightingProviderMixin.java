/*
 * Raises integer constants in two methods of the target class: in method_20388, 17 becomes 33 and
 * 16 becomes 32, and in method_17312, 16 becomes 32.
 */
package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_3227;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_3227.class)
public class ServerLightingProviderMixin {

    /**
     * Extends the border range for light sections from 17 to 33.
     */
    @ModifyConstant(
            method = "method_20388",
            constant = @Constant(intValue = 17)
    )
    private int offBuildBarrier$expandBorderRange(int original) {
        // 33 stays one past 32, just as 17 was one past 16.
        return 33;
    }

    /**
     * Doubles the vertical scanning limit from 16 to 32.
     */
    @ModifyConstant(
            method = "method_20388",
            constant = @Constant(intValue = 16)
    )
    private int offBuildBarrier$expandSectionRange(int original) {
        return 32;
    }

    /**
     * Changes every 16 in method_17312 to 32, matching the doubled section range above.
     */
    @ModifyConstant(
            method = "method_17312",
            constant = @Constant(intValue = 16)
    )
    private int offBuildBarrier$expandLightInit(int original) {
        return 32;
    }
}
