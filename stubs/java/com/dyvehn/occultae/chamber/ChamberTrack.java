/* Stand-in for Occult AE's ChamberTrack: a chamber's tracks, each a row of pentacle levels, with lang-key names. */
package com.dyvehn.occultae.chamber;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public enum ChamberTrack {
    CRAFT("craft", new Level(ResourceLocation.fromNamespaceAndPath("occultism", "craft_foliot"), ChamberTier.FOLIOT));

    /** Occult AE's own tracks, which {@link #of(ResourceLocation)} searches. */
    private static final ChamberTrack[] OWN = values();

    private final String id;
    private final List<Level> levels;

    ChamberTrack(String id, Level... levels) {
        this.id = id;
        this.levels = List.of(levels);
    }

    public List<Level> levels() {
        return levels;
    }

    /** The track that has a level for this pentacle. */
    public static Optional<ChamberTrack> of(ResourceLocation pentacle) {
        for (ChamberTrack track : OWN) {
            for (Level level : track.levels) {
                if (level.pentacle().equals(pentacle)) return Optional.of(track);
            }
        }
        return Optional.empty();
    }

    public Component displayName() {
        return Component.translatable("track.occultae." + id);
    }

    public record Level(ResourceLocation pentacle, ChamberTier tier) {
        public Component displayName() {
            return Component.translatable("track_level.occultae." + pentacle.getPath());
        }
    }
}
