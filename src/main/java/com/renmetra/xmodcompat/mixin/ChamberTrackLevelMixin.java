/*
 * Hooks the end of the target level class's display-name method and, when the registry lookup for
 * this level's pentacle yields a name, replaces the computed component with a literal of that
 * text; otherwise the original result is returned unchanged.
 */
package com.renmetra.xmodcompat.mixin;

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
 * Overrides a chamber track level's display name with the name registered in
 * {@link TrackRegistry} for its pentacle, if any.
 */
@Mixin(targets = "com.dyvehn.occultae.chamber.ChamberTrack$Level")
public abstract class ChamberTrackLevelMixin {
    /**
     * Reads the target instance's own field, so its name and type must match the field declared in
     * the target class.
     */
    @Shadow
    @Final
    private ResourceLocation pentacle;

    @Inject(method = "displayName", at = @At("RETURN"), cancellable = true)
    private void xmodcompat$displayName(CallbackInfoReturnable<Component> cir) {
        Optional<String> name = TrackRegistry.levelName(pentacle);
        if (name.isPresent()) {
            cir.setReturnValue(Component.literal(name.get()));
        }
    }
}
