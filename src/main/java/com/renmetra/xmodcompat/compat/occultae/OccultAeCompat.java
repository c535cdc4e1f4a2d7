/*
 * Implements ICompatModule by naming Occult AE's mod id as its target and, at common setup,
 * writing a single info line to the class logger.
 */
package com.renmetra.xmodcompat.compat.occultae;

import com.mojang.logging.LogUtils;
import com.renmetra.xmodcompat.ModIds;
import com.renmetra.xmodcompat.api.ICompatModule;

import org.slf4j.Logger;

/**
 * Occult AE compat module; only reports that it loaded.
 */
public class OccultAeCompat implements ICompatModule {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public String targetModId() {
        return ModIds.OCCULT_AE;
    }

    @Override
    public void commonSetup() {
        // The bracketed prefix follows the same tag style as the log lines of the other compat
        // modules.
        LOGGER.info("[OccultAE] compat module loaded");
    }
}
