package com.renmetra.xmodcompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dyvehn.occultae.chamber.ChamberTier;
import com.dyvehn.occultae.chamber.ChamberTrack;
import com.dyvehn.occultae.pattern.RitualPatternDetails;
import com.example.mekanismmagic.integration.jei.MiniRitualJeiCategory;
import com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge;
import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;
import com.renmetra.xmodcompat.api.RitualKindRegistry;
import com.renmetra.xmodcompat.api.TrackRegistry;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A client with every target mod and KubeJS installed, and a startup and a server script. */
class ClientStartTest {
    private static ModContainer container;

    @BeforeAll
    static void start() throws Exception {
        container = ModStart.start(List.of("occultism", "occultae", "occultengineering", "occultism_kubejs", "kubejs"), false, Map.of(
                "kubejs/startup_scripts/tracks.js", """
                        RitualKindRegistry.registerRitualType('kubejs:scripted_rite');
                        TrackRegistry.registerTrack('ember', 'Ember', [['kubejs:ember_one@djinni', 'Ember I'], 'kubejs:ember_two|Ember ' + 'II']);
                        """,
                "kubejs/server_scripts/check.js", """
                        const pentacle = net.minecraft.resources.ResourceLocation.tryParse('kubejs:ember_two');
                        console.info('server sees ' + com.dyvehn.occultae.chamber.ChamberTrack.of(pentacle).get().displayName().getString());
                        """));
    }

    private static ResourceLocation id(String id) {
        return ResourceLocation.tryParse(id);
    }

    @Test
    void loadingActivatesTheInstalledModulesWithTheDefaultConfig() throws Exception {
        for (String mod : List.of("occultengineering", "occultae", "occultism_kubejs")) {
            assertTrue(ModStart.log.contains("[Compat] Activating module for '" + mod + "'"), mod);
        }
        assertTrue(ModStart.log.contains("[OccultAE] compat module loaded"));
        assertTrue(ModStart.log.contains("[KubeJS] compat module loaded"));
        String config = Files.readString(ModStart.gameDir.resolve("config/occultism_additions_xmod_compat-common.toml"));
        assertTrue(config.contains("logCompatState = true"), config);
    }

    @Test
    void theClientRegistersTheConfigScreenFactory() {
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(container, null));
    }

    @Test
    void occultEngineeringAddsCraftAndThePucaTrackNamedByLang() {
        assertTrue(RitualKindRegistry.extraRitualTypes().contains(id("occultism:craft")));
        ChamberTrack puca = ChamberTrack.of(id("occultengineering:craft_puca")).orElseThrow();
        assertEquals(TrackRegistry.byId("puca").orElseThrow(), puca);
        assertEquals(ChamberTier.FOLIOT, puca.levels().get(0).tier());
        assertEquals("Puca", puca.displayName().getString());
        assertEquals("Craft Puca", puca.levels().get(0).displayName().getString());
    }

    @Test
    void scriptsRegisterThroughTheBindingsAndChamberTrackShowsTheirTrack() {
        assertTrue(RitualKindRegistry.extraRitualTypes().contains(id("kubejs:scripted_rite")));
        ChamberTrack ember = TrackRegistry.byId("ember").orElseThrow();
        assertTrue(List.of(ChamberTrack.values()).containsAll(List.of(ChamberTrack.CRAFT, ember)));
        assertEquals("Ember", ember.displayName().getString());
        assertEquals(List.of("Ember I", "Ember II"), ember.levels().stream().map(level -> level.displayName().getString()).toList());
        assertEquals(ChamberTier.DJINNI, ember.levels().get(0).tier());
        assertTrue(ModStart.log.contains("server sees Ember"));
    }

    @Test
    void registeredRitualTypesBecomeChamberAutomatable() {
        assertTrue(RitualPatternDetails.isChamberAutomatable(new RitualRecipe(id("occultism:craft")), null));
        assertFalse(RitualPatternDetails.isChamberAutomatable(new RitualRecipe(id("occultism:unlisted")), null));
    }

    @Test
    void otherModsChalksCountForMekanismMagic() {
        ItemStack prefixed = new ItemStack(BuiltInRegistries.ITEM.register(id("othermod:chalk_white"), new Item()));
        ItemStack suffixed = new ItemStack(BuiltInRegistries.ITEM.register(id("othermod:red_chalk"), new Item()));
        ItemStack stone = new ItemStack(BuiltInRegistries.ITEM.register(id("othermod:stone"), new Item()));
        assertTrue(OccultismRecipeBridge.isAnyChalk(prefixed));
        assertTrue(OccultismRecipeBridge.isAnyChalk(suffixed));
        assertFalse(OccultismRecipeBridge.isAnyChalk(stone));
        assertTrue(OccultismRecipeBridge.isChalkForColor(prefixed, "white"));
        assertTrue(OccultismRecipeBridge.isChalkForColor(suffixed, "red"));
        assertFalse(OccultismRecipeBridge.isChalkForColor(suffixed, "white"));
    }

    @Test
    void jeiFindsAChalkOfAnotherNamespaceAndKeepsTheAskedOne() {
        Item purple = BuiltInRegistries.ITEM.register(id("othermod:chalk_purple"), new Item());
        BuiltInRegistries.ITEM.register(id("othermod:chalk_gold"), new Item());
        Item gold = BuiltInRegistries.ITEM.register(id("occultism:chalk_gold"), new Item());
        List<Item> shown = new ArrayList<>();
        new MiniRitualJeiCategory().setRecipe(stack -> shown.add(stack.getItem()),
                new OccultismRecipeBridge.PentacleJeiData(List.of("purple", "gold")), null);
        assertEquals(List.of(purple, gold), shown);
    }
}
