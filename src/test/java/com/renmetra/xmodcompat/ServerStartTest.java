package com.renmetra.xmodcompat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renmetra.xmodcompat.api.RitualKindRegistry;
import com.renmetra.xmodcompat.api.TrackRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A dedicated server without Occult AE, with logCompatState turned off. */
class ServerStartTest {
    private static ModContainer container;

    @BeforeAll
    static void start() throws Exception {
        container = ModStart.start(List.of("occultism", "occultengineering", "kubejs"), true, Map.of(
                "config/occultism_additions_xmod_compat-common.toml", "logCompatState = false\n",
                "kubejs/startup_scripts/bindings.js",
                "RitualKindRegistry.registerRitualType(typeof TrackRegistry == 'undefined' ? 'test:tracks_unbound' : 'test:tracks_bound');\n"));
    }

    @Test
    void theConfigSilencesActivationWhileTheModulesStillRun() {
        assertFalse(ModStart.log.contains("[Compat] Activating module"));
        assertTrue(RitualKindRegistry.extraRitualTypes().contains(ResourceLocation.tryParse("occultism:craft")));
    }

    @Test
    void withoutOccultAeItsModulePucaAndTrackBindingAreSkipped() {
        assertFalse(ModStart.log.contains("[OccultAE] compat module loaded"));
        assertTrue(ModStart.log.contains("Occult AE absent; Puca track registration skipped"));
        assertTrue(TrackRegistry.byId("puca").isEmpty());
        assertTrue(RitualKindRegistry.extraRitualTypes().contains(ResourceLocation.tryParse("test:tracks_unbound")));
    }

    @Test
    void aDedicatedServerRegistersNoConfigScreen() {
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }
}
