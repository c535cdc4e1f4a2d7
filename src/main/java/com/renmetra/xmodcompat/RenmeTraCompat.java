/*
 * This is the NeoForge entry point: its constructor registers three compat module objects with
 * CompatManager, hooks CompatManager's setup handler onto the mod event bus, and registers a
 * common config spec.
 */
package com.renmetra.xmodcompat;

import com.mojang.logging.LogUtils;
import com.renmetra.xmodcompat.compat.kubejs.OccultismKubeJsCompat;
import com.renmetra.xmodcompat.compat.occultae.OccultAeCompat;
import com.renmetra.xmodcompat.compat.occultengineering.OccultEngineeringCompat;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * NeoForge mod entry point for Occultism Additions Compat.
 */
@Mod(RenmeTraCompat.MODID)
public class RenmeTraCompat {

    public static final String MODID = "occultism_additions_xmod_compat";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RenmeTraCompat(IEventBus modEventBus, ModContainer modContainer) {
        // Register compat modules. CompatManager decides at runtime whether each one is active.
        CompatManager.register(new OccultEngineeringCompat());
        CompatManager.register(new OccultAeCompat());
        CompatManager.register(new OccultismKubeJsCompat());

        // This handler runs only when the bus fires common setup, and by then all three modules
        // are registered.
        modEventBus.addListener(CompatManager::onCommonSetup);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
