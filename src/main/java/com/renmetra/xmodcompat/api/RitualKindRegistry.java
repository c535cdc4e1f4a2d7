package com.renmetra.xmodcompat.api;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * Central registry for extra ritual invocation types and pentacle-to-track mappings
 * contributed by compat modules.
 *
 * <ul>
 *   <li>{@link #registerRitualType(String)} — records an extra invocation type id.</li>
 *   <li>{@link #registerPentacle(String, String, String)} — maps a pentacle to a track
 *       and a minimum tier.</li>
 * </ul>
 */
public final class RitualKindRegistry {

    private static final Set<ResourceLocation> EXTRA_RITUAL_TYPES = ConcurrentHashMap.newKeySet();
    private static final ConcurrentHashMap<ResourceLocation, TrackMapping> PENTACLE_TRACKS = new ConcurrentHashMap<>();

    private static final String CHAMBER_TRACK_CLASS = "com.dyvehn.occultae.chamber.ChamberTrack";

    private RitualKindRegistry() {}

    /** Bundle of what an extra pentacle maps to. */
    public record TrackMapping(String track, String minTier) {}

    /** Registers a ritual kind — both its invocation types and optional pentacle. */
    public static void register(RitualKind kind) {
        if (kind == null) return;
        for (ResourceLocation type : kind.ritualTypes()) {
            EXTRA_RITUAL_TYPES.add(type);
        }
        if (kind.pentacle() != null) {
            PENTACLE_TRACKS.put(kind.pentacle(), new TrackMapping(kind.track(), kind.minTier()));
        }
    }

    /** Registers a new invocation type id; unparseable ids are ignored. */
    public static void registerRitualType(String ritualTypeId) {
        ResourceLocation rl = ResourceLocation.tryParse(ritualTypeId);
        if (rl != null) {
            EXTRA_RITUAL_TYPES.add(rl);
        }
    }

    /**
     * Declares that a given pentacle belongs to a track with a minimum tier.
     *
     * @param track       track name; blank names are ignored.
     * @param pentacleId  pentacle item id.
     * @param minTier     tier name.
     */
    public static void registerPentacle(String track, String pentacleId, String minTier) {
        ResourceLocation rl = ResourceLocation.tryParse(pentacleId);
        if (rl != null && track != null && !track.isBlank()) {
            PENTACLE_TRACKS.put(rl, new TrackMapping(track, minTier));
        }
    }

    public static Set<ResourceLocation> extraRitualTypes() {
        return Set.copyOf(EXTRA_RITUAL_TYPES);
    }

    public static boolean hasPentacle(ResourceLocation pentacle) {
        return pentacle != null && PENTACLE_TRACKS.containsKey(pentacle);
    }

    public static Optional<TrackMapping> trackFor(ResourceLocation pentacle) {
        return Optional.ofNullable(pentacle == null ? null : PENTACLE_TRACKS.get(pentacle));
    }

    /** Resolves a ChamberTrack enum constant by name via reflection; empty if the class is absent. */
    public static Optional<Object> resolveTrack(String track) {
        if (track == null || track.isBlank()) return Optional.empty();
        try {
            Class<?> cls = Class.forName(CHAMBER_TRACK_CLASS);
            for (Object constant : cls.getEnumConstants()) {
                if (((Enum<?>) constant).name().equalsIgnoreCase(track)) {
                    return Optional.of(constant);
                }
            }
        } catch (Throwable ignored) {
            // Class may not exist, return empty.
        }
        return Optional.empty();
    }

}
