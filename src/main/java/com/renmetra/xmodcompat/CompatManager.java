package com.renmetra.xmodcompat;

import com.renmetra.xmodcompat.api.ICompatModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Holds the set of registered compatibility modules and orchestrates their lifecycle.
 *
 * <p>{@code CompatManager.onCommonSetup()} is wired to the mod event bus in
 * {@link RenmeTraCompat}.</p>
 */
public final class CompatManager {

    private static final List<ICompatModule> MODULES = new ArrayList<>();

    private CompatManager() {}

    /** Registers a module unconditionally. The manager gates execution on {@link #isLoaded(String)}. */
    public static void register(ICompatModule module) {
        MODULES.add(module);
    }

    public static boolean isLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    /** Returns the subset of registered modules whose target mod is actually installed. */
    public static List<ICompatModule> activeModules() {
        List<ICompatModule> active = new ArrayList<>();
        for (ICompatModule module : MODULES) {
            if (isLoaded(module.targetModId())) {
                active.add(module);
            }
        }
        return Collections.unmodifiableList(active);
    }

    /** Common-setup listener, registered on the mod event bus by the main mod class. */
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        for (ICompatModule module : activeModules()) {
            if (Config.LOG_COMPAT_STATE.get()) {
                RenmeTraCompat.LOGGER.info("[Compat] Activating module for '{}'", module.targetModId());
            }
            module.commonSetup();
        }
    }

    /** Called from {@link RenmeTraCompatClient}. */
    public static void onClientSetup() {
        for (ICompatModule module : activeModules()) {
            module.clientSetup();
        }
    }
}
