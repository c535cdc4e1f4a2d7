/*
 * Client-only entry point: it registers NeoForge's generic configuration screen for this mod, and
 * at client setup it hands off to CompatManager, which runs clientSetup on each registered module
 * whose target mod is loaded.
 */
package com.renmetra.xmodcompat;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only wiring: lets the main class stay server-safe.
 */
@Mod(value = RenmeTraCompat.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = RenmeTraCompat.MODID, value = Dist.CLIENT)
public class RenmeTraCompatClient {

    public RenmeTraCompatClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // The active set is recomputed on each call, so only modules registered before this event
        // are invoked.
        CompatManager.onClientSetup();
    }
}
