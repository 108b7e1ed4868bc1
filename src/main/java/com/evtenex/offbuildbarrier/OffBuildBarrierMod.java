/*
 * Fabric mod entry point whose only startup work is logging one info message when the mod
 * initializes.
 */
package com.evtenex.offbuildbarrier;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OffBuildBarrierMod implements ModInitializer {

    public static final String MOD_ID = "off_build_barrier";
    /**
     * Named by MOD_ID, so its log lines carry the mod id.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Skybreaker: верхний предел застройки оверворлда поднят до Y=2032");
    }
}
