package com.renmetra.xmodcompat.compat.kubejs;

import com.mojang.logging.LogUtils;
import com.renmetra.xmodcompat.ModIds;
import com.renmetra.xmodcompat.api.ICompatModule;

import org.slf4j.Logger;

/**
 * occultism_kubejs compat module.
 */
public class OccultismKubeJsCompat implements ICompatModule {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public String targetModId() {
        // Ties this module to the occultism_kubejs mod id kept in ModIds, so the id string lives
        // in one place.
        return ModIds.OCCULTISM_KUBEJS;
    }

    @Override
    public void commonSetup() {
        // Nothing to register from Java; this module only reports that it loaded.
        LOGGER.info("[KubeJS] compat module loaded");
    }
}
