/*
 * Makes the target interface's default getHeight use 512 in place of every integer constant 256 in
 * its code.
 */
package com.evtenex.offbuildbarrier.mixin;

import net.minecraft.class_1922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1922.class)
public interface BlockViewMixin {
    @ModifyConstant(method = "getHeight", constant = @Constant(intValue = 256))
    default int offBuildBarrier$raiseHeight(int original) {
        return 512;
    }
}
