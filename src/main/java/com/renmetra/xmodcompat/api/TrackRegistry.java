package com.renmetra.xmodcompat.api;

import com.dyvehn.occultae.chamber.ChamberTier;
import com.dyvehn.occultae.chamber.ChamberTrack;
import com.mojang.logging.LogUtils;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/**
 * Registers new chamber tracks at runtime.
 *
 * <p>Synthetic {@link ChamberTrack} instances are indexed by id and by each level's
 * pentacle, and can be appended to an existing values array via
 * {@link #appendValues(ChamberTrack[])}. {@link #extras()} exposes the raw extras list.</p>
 */
public final class TrackRegistry {

    private static final Logger LOG = LogUtils.getLogger();

    /**
     * Insertion order here is the order extras are appended after the original values.
     */
    private static final List<ChamberTrack> EXTRA = new CopyOnWriteArrayList<>();
    private static final Map<ResourceLocation, ChamberTrack> BY_PENTACLE = new ConcurrentHashMap<>();
    private static final Map<String, ChamberTrack> BY_ID = new ConcurrentHashMap<>();

    /** Display names supplied at registration. */
    private static final Map<String, String> TRACK_NAMES = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, String> LEVEL_NAMES = new ConcurrentHashMap<>();

    /** Guard for one-time augmented logging. */
    private static volatile boolean loggedAugment = false;

    private TrackRegistry() {}

    /**
     * Synthesises a new {@link ChamberTrack} with the given levels and registers it.
     *
     * <p>The track is indexed under its lower-cased id and under every level's pentacle.
     * An id that is already registered is ignored.</p>
     *
     * <p>Without a display name, the lang key
     * ({@code track.occultae.<lowercase-id>} / {@code track_level.occultae.<pentacle-path>})
     * is used instead.</p>
     */
    public static void registerTrack(String id, String trackName, List<?> levels) {
        if (id == null || id.isBlank()) {
            LOG.warn("[XModCompat] registerTrack rejected: blank id");
            return;
        }
        String key = id.toLowerCase(Locale.ROOT);
        // Ids are case-insensitive, and a repeat id is dropped silently before its levels are even
        // checked.
        if (BY_ID.containsKey(key)) return;
        if (levels == null || levels.isEmpty()) {
            LOG.warn("[XModCompat] track '{}' rejected: no levels", key);
            return;
        }
        List<ChamberTrack.Level> parsed = new ArrayList<>();
        for (Object raw : levels) {
            // Entries that normalise to nothing are skipped. Only when every entry fails is the
            // whole track rejected.
            Spec spec = toSpec(raw);
            if (spec == null) continue;
            ResourceLocation pentacle = ResourceLocation.tryParse(spec.pentacle);
            if (pentacle == null) {
                LOG.warn("[XModCompat] track '{}': bad pentacle '{}'", key, spec.pentacle);
                continue;
            }
            parsed.add(new ChamberTrack.Level(pentacle, parseTier(spec.tier)));
            if (spec.name != null && !spec.name.isBlank()) {
                // Level names are keyed by pentacle, so a later track reusing a pentacle
                // overwrites the name.
                LEVEL_NAMES.put(pentacle, spec.name.trim());
            } else {
                LOG.info("[XModCompat] level '{}' has no display name; falling back to lang key track_level.occultae.{}", pentacle, pentacle.getPath());
            }
        }
        if (parsed.isEmpty()) {
            LOG.warn("[XModCompat] track '{}' rejected: no valid levels", key);
            return;
        }

        // Nothing is indexed until synthesis succeeds; a failure leaves no id, pentacle or
        // track-name entry.
        ChamberTrack track = createSynthetic(key, parsed.toArray(new ChamberTrack.Level[0]));
        if (track == null) {
            LOG.warn("[XModCompat] failed to synthesise track '{}'", key);
            return;
        }

        EXTRA.add(track);
        BY_ID.put(key, track);
        for (ChamberTrack.Level level : parsed) {
            // A pentacle already mapped to another track is remapped to this newest one.
            BY_PENTACLE.put(level.pentacle(), track);
        }
        if (trackName != null && !trackName.isBlank()) {
            TRACK_NAMES.put(key, trackName.trim());
        } else {
            LOG.info("[XModCompat] track '{}' has no display name; falling back to lang key track.occultae.{}", key, key);
        }
        LOG.info("[XModCompat] synthetic track '{}' registered with {} level(s), extra tracks now {}", key, parsed.size(), EXTRA.size());
    }

    /** Internal marshalling holder. */
    private record Spec(String pentacle, String tier, String name) {}

    /**
     * Normalises one entry of the {@code levels} list. Accepts:
     * <ul>
     *   <li>{@code java.util.List} — items: spec, optional name</li>
     *   <li>{@code Object[]}       — items: spec, optional name</li>
     *   <li>anything else — its string form, {@code "spec"} or {@code "spec|name"}</li>
     * </ul>
     * <p>The spec is {@code "pentacle"} or {@code "pentacle@tier"}.</p>
     */
    private static Spec toSpec(Object raw) {
        if (raw == null) return null;
        String spec;
        String name = null;
        // Only the first two items count: spec, then an optional name. Further items are ignored.
        if (raw instanceof List<?> pair) {
            if (pair.isEmpty()) return null;
            spec = String.valueOf(pair.get(0));
            if (pair.size() > 1 && pair.get(1) != null) {
                name = String.valueOf(pair.get(1));
            }
        } else if (raw instanceof Object[] pair) {
            if (pair.length == 0) return null;
            spec = String.valueOf(pair[0]);
            if (pair.length > 1 && pair[1] != null) {
                name = String.valueOf(pair[1]);
            }
        } else {
            String text = String.valueOf(raw);
            // Splits on the first '|' only, so the name may itself contain '|'. It is trimmed only
            // when stored.
            int sep = text.indexOf('|');
            if (sep >= 0) {
                spec = text.substring(0, sep);
                name = text.substring(sep + 1);
            } else {
                spec = text;
            }
        }
        if (spec == null || spec.isBlank()) return null;
        // Limit 2 keeps everything after the first '@' as the tier. "ns:p@foliot|Outer" gives
        // pentacle ns:p, tier foliot, name Outer. "ns:p@a@b" gives tier "a@b", which parseTier
        // turns into FOLIOT.
        String[] parts = spec.split("@", 2);
        String pentacle = parts[0].trim();
        String tier = parts.length > 1 ? parts[1].trim() : null;
        return new Spec(pentacle, tier, name);
    }

    /** Resolves the registered display name for a track id. */
    public static Optional<String> trackName(String id) {
        // Lower-cased to match the keys written by registerTrack.
        String key = id == null ? null : id.toLowerCase(Locale.ROOT);
        return Optional.ofNullable(key == null ? null : TRACK_NAMES.get(key));
    }

    /** Resolves the registered display name for a pentacle id. */
    public static Optional<String> levelName(ResourceLocation pentacle) {
        return Optional.ofNullable(pentacle == null ? null : LEVEL_NAMES.get(pentacle));
    }

    /**
     * Returns a new array = {@code original + extras}, or {@code original} when there
     * are no extras. Logs the addition once.
     */
    public static ChamberTrack[] appendValues(ChamberTrack[] original) {
        // With no extras the caller gets the very same array back, not a copy.
        if (EXTRA.isEmpty()) return original;
        if (!loggedAugment) {
            loggedAugment = true;
            LOG.info("[XModCompat] ChamberTrack.values() augmented with {} extra track(s): {}", EXTRA.size(), EXTRA);
        }
        // copyOf pads the tail with nulls that the loop fills. For example, 5 originals plus 2
        // extras gives length 7, with the extras at indices 5 and 6.
        ChamberTrack[] out = Arrays.copyOf(original, original.length + EXTRA.size());
        for (int i = 0; i < EXTRA.size(); i++) {
            out[original.length + i] = EXTRA.get(i);
        }
        return out;
    }

    /** Returns the synthetic track that registered this pentacle, if any. */
    public static Optional<ChamberTrack> byPentacle(ResourceLocation pentacle) {
        return Optional.ofNullable(pentacle == null ? null : BY_PENTACLE.get(pentacle));
    }

    /** Returns the synthetic track registered under this id, if any. */
    public static Optional<ChamberTrack> byId(String id) {
        return Optional.ofNullable(id == null ? null : BY_ID.get(id.toLowerCase(Locale.ROOT)));
    }

    /** Returns a snapshot of all registered synthetic tracks. */
    public static List<ChamberTrack> extras() {
        // A copy, so callers cannot alter the registry through it.
        return new ArrayList<>(EXTRA);
    }

    /**
     * Allocates a new {@link ChamberTrack} instance by invoking its private enum
     * constructor through a {@link MethodHandle}.
     *
     * <p>The constructor's full parameter list, including the compiler-added enum
     * name and ordinal, is {@code (String, int, String, Level[])}. The constant name is
     * the upper-cased id, the ordinal is the current {@code values()} length, and the
     * id itself is passed as the third argument.</p>
     */
    private static ChamberTrack createSynthetic(String id, ChamberTrack.Level[] levels) {
        try {
            // Needs deep reflective access to ChamberTrack's package. Denial lands in the catch
            // below and registration is abandoned.
            MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(ChamberTrack.class, MethodHandles.lookup());
            MethodHandle ctor = lookup.findConstructor(ChamberTrack.class,
                MethodType.methodType(void.class, String.class, int.class, String.class, ChamberTrack.Level[].class));
            // name, ordinal, id, levels
            ChamberTrack track = (ChamberTrack) ctor.invoke(id.toUpperCase(Locale.ROOT),
                ChamberTrack.values().length, id, levels);
            LOG.info("[XModCompat] synthetic track instance created: id={} ordinal={} levels={}", id, track.ordinal(), track.levels().size());
            return track;
        } catch (Throwable t) {
            LOG.warn("[XModCompat] synthetic track creation failed for '{}'", id, t);
            return null;
        }
    }

    private static ChamberTier parseTier(String minTier) {
        // Case-insensitive match against ChamberTier constants. A missing or unknown tier becomes
        // FOLIOT instead of failing the level.
        if (minTier == null || minTier.isBlank()) return ChamberTier.FOLIOT;
        try {
            return ChamberTier.valueOf(minTier.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            LOG.warn("[XModCompat] unknown chamber tier '{}', falling back to FOLIOT", minTier);
            return ChamberTier.FOLIOT;
        }
    }
}
