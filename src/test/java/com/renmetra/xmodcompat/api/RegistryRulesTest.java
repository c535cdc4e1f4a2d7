package com.renmetra.xmodcompat.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dyvehn.occultae.chamber.ChamberTier;
import com.dyvehn.occultae.chamber.ChamberTrack;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class RegistryRulesTest {
    private static ResourceLocation id(String id) {
        return ResourceLocation.tryParse(id);
    }

    @Test
    void trackLevelsTakeEveryFormAndSkipBadPentacles() {
        TrackRegistry.registerTrack("Forms", "Forms", List.of(List.of("test:list@djinni", "From list"),
                new Object[] {"test:array@marid", "From array"}, "test:text|From text", "test:odd_tier@nonsense", "Not An Id"));
        ChamberTrack track = TrackRegistry.byId("forms").orElseThrow();
        assertEquals(List.of(ChamberTier.DJINNI, ChamberTier.MARID, ChamberTier.FOLIOT, ChamberTier.FOLIOT),
                track.levels().stream().map(ChamberTrack.Level::tier).toList());
        assertEquals(Optional.of("From list"), TrackRegistry.levelName(id("test:list")));
        assertEquals(Optional.of("From array"), TrackRegistry.levelName(id("test:array")));
        assertEquals(Optional.of("From text"), TrackRegistry.levelName(id("test:text")));
        assertEquals(Optional.of(track), TrackRegistry.byPentacle(id("test:odd_tier")));
        assertEquals(Optional.of("Forms"), TrackRegistry.trackName("FORMS"));
    }

    @Test
    void badTracksAreRejectedAndARepeatedIdIgnored() {
        TrackRegistry.registerTrack(" ", "Blank", List.of("test:blank"));
        TrackRegistry.registerTrack("empty", "Empty", List.of());
        TrackRegistry.registerTrack("bad", "Bad", List.of("Not An Id", List.of("also:Bad")));
        TrackRegistry.registerTrack("first", "First", List.of("test:first"));
        TrackRegistry.registerTrack("FIRST", "Second", List.of("test:second"));
        assertTrue(TrackRegistry.byPentacle(id("test:blank")).isEmpty());
        assertTrue(TrackRegistry.byId("empty").isEmpty());
        assertTrue(TrackRegistry.byId("bad").isEmpty());
        assertEquals(Optional.of("First"), TrackRegistry.trackName("first"));
        assertTrue(TrackRegistry.byPentacle(id("test:second")).isEmpty());
    }

    @Test
    void ritualKindsSkipBadIdsAndBlankTracks() {
        RitualKind kind = RitualKind.of("craft", "test:kind_pentacle", " ", "test:kind_rite", "Not An Id");
        assertEquals(Set.of(id("test:kind_rite")), kind.ritualTypes());
        assertEquals("foliot", kind.minTier());
        RitualKindRegistry.register(kind);
        RitualKindRegistry.registerRitualType("Not An Id");
        RitualKindRegistry.registerPentacle(" ", "test:blank_track", "djinni");
        assertEquals(Set.of(id("test:kind_rite")), RitualKindRegistry.extraRitualTypes());
        assertEquals(Optional.of(new RitualKindRegistry.TrackMapping("craft", "foliot")),
                RitualKindRegistry.trackFor(id("test:kind_pentacle")));
        assertFalse(RitualKindRegistry.hasPentacle(id("test:blank_track")));
        assertEquals(Optional.of(ChamberTrack.CRAFT), RitualKindRegistry.resolveTrack("Craft"));
        assertTrue(RitualKindRegistry.resolveTrack("unknown").isEmpty());
    }
}
