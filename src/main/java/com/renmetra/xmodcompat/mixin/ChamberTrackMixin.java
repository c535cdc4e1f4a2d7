package com.renmetra.xmodcompat.mixin;

import com.dyvehn.occultae.chamber.ChamberTrack;
import com.renmetra.xmodcompat.api.TrackRegistry;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the tracks registered in {@code TrackRegistry} to {@code ChamberTrack}'s
 * lookups and display names.
 */
@Mixin(ChamberTrack.class)
public abstract class ChamberTrackMixin {
    /**
     * Shadowed so displayName can look up this instance's track id in TrackRegistry.
     */
    @Shadow
    @Final
    private String id;

    /** Appends the registered extra tracks to {@code values()}. */
    @Inject(method = "values", at = @At("RETURN"), cancellable = true)
    private static void xmodcompat$appendExtraTracks(
            CallbackInfoReturnable<ChamberTrack[]> cir
    ) {
        ChamberTrack[] original = cir.getReturnValue();
        // The return value is replaced only when appendValues hands back a different array. The
        // same reference leaves values() as it was.
        ChamberTrack[] augmented = TrackRegistry.appendValues(original);
        if (augmented != original) {
            cir.setReturnValue(augmented);
        }
    }

    /**
     * Falls back to the registered extra tracks when {@code of()} finds no
     * track for the pentacle.
     */
    @Inject(method = "of", at = @At("RETURN"), cancellable = true)
    private static void xmodcompat$mapExtraPentacles(
            ResourceLocation pentacle,
            CallbackInfoReturnable<Optional<ChamberTrack>> cir
    ) {
        Optional<ChamberTrack> current = cir.getReturnValue();
        // A track that ChamberTrack finds itself always wins, so registered pentacles only fill
        // gaps and never override a built-in mapping. A null result is treated like an empty one.
        if (current != null && current.isPresent()) {
            return;
        }
        TrackRegistry.byPentacle(pentacle).ifPresent(
                track -> cir.setReturnValue(Optional.of(track))
        );
    }

    /** Uses the registered name for extra tracks. */
    @Inject(method = "displayName", at = @At("RETURN"), cancellable = true)
    private void xmodcompat$displayName(CallbackInfoReturnable<Component> cir) {
        // Tracks with no registered name keep the display name ChamberTrack computed.
        Optional<String> name = TrackRegistry.trackName(id);
        if (name.isPresent()) {
            cir.setReturnValue(Component.literal(name.get()));
        }
    }
}
