package com.renmetra.xmodcompat.api;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Describes a set of ritual invocation types and, optionally, a pentacle that is
 * mapped to a chamber track and a minimum tier.
 *
 * <ul>
 *   <li>{@link #ritualTypes()} — invocation type ids to register via {@link RitualKindRegistry}.</li>
 *   <li>{@link #pentacle()} — may be {@code null}; when set, {@link #track()} names the track
 *       it belongs to and {@link #minTier()} names the tier (defaults to {@code "foliot"}).</li>
 * </ul>
 */
public record RitualKind(String track, ResourceLocation pentacle, String minTier, Set<ResourceLocation> ritualTypes) {

    public RitualKind {
        // A null set becomes empty. The copy is immutable and drops the caller's insertion order,
        // and Set.copyOf throws on null elements.
        ritualTypes = ritualTypes == null ? Set.of() : Set.copyOf(ritualTypes);
        // A null or blank tier falls back to "foliot"; other text is kept as given, unvalidated.
        if (minTier == null || minTier.isBlank()) {
            minTier = "foliot";
        }
    }

    /** Convenience factory accepting textual ids; unparseable ritual type ids are skipped. */
    public static RitualKind of(String track, String pentacle, String minTier, String... ritualTypes) {
        Set<ResourceLocation> types = new LinkedHashSet<>();
        if (ritualTypes != null) {
            for (String id : ritualTypes) {
                ResourceLocation rl = ResourceLocation.tryParse(id);
                if (rl != null) {
                    types.add(rl);
                }
            }
        }
        return new RitualKind(track, parse(pentacle), minTier, types);
    }

    /**
     * A null or blank id means no pentacle; an unparseable id also yields null rather than
     * throwing.
     */
    private static ResourceLocation parse(String id) {
        if (id == null || id.isBlank()) {
            return null;
        }
        return ResourceLocation.tryParse(id);
    }
}
