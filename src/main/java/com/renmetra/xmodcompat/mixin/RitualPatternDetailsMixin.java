/*
 * Hooks the end of the target's automatable check and keeps any true result. A false result
 * becomes true only when the recipe's ritual type is in the extra set from the registry, which is
 * read again on every call.
 */
package com.renmetra.xmodcompat.mixin;

import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;
import com.renmetra.xmodcompat.api.RitualKindRegistry;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets {@link RitualKindRegistry} ritual types through the automator.
 *
 * <p>Turns a false result of
 * {@code RitualPatternDetails.isChamberAutomatable(RitualRecipe, Level)} into
 * true when the recipe's ritual type is registered.
 */
@Mixin(targets = "com.dyvehn.occultae.pattern.RitualPatternDetails")
public abstract class RitualPatternDetailsMixin {
    @Inject(
            method = "isChamberAutomatable",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void xmodcompat$extendAutomatable(
            RitualRecipe recipe,
            Level level,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Because already-true results are left alone, registering types can only add to what the
        // target allows and never removes anything.
        if (cir.getReturnValueZ()) {
            return;
        }
        Set<ResourceLocation> extra = RitualKindRegistry.extraRitualTypes();
        // The emptiness test comes first, so when no extra types are registered the recipe's
        // ritual type is never read.
        if (!extra.isEmpty() && extra.contains(recipe.getRitualType())) {
            cir.setReturnValue(true);
        }
    }
}
