/*
 * Widens two chalk checks in the targeted recipe bridge by hooking each one where it returns. A
 * true original result is kept, and a false one becomes true when the item's registry path matches
 * a chalk naming pattern. Both hooks get that path from the built-in item registry through pathOf.
 */
package com.renmetra.xmodcompat.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes chalk items of other mods readable by Mekanism Magic's Occultism
 * recipe matcher.
 *
 * A chalk is any item whose registry path starts with "chalk_" or ends with
 * "_chalk". isChalkForColor() accepts both {@code chalk_<color>} and
 * {@code <color>_chalk}.
 */
@Mixin(targets = "com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge")
public abstract class MekanismMagicChalkMixin {
    private static final String CHALK_SUFFIX = "_chalk";

    @Inject(
            method = "isAnyChalk",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void xmodcompat$anyChalk(
            ItemStack stack,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Returning early on an already-true result means this hook can only widen the match,
        // never narrow it.
        if (cir.getReturnValueZ()) {
            return;
        }
        String path = pathOf(stack);
        if (
            path != null
                && (path.startsWith("chalk_") || path.endsWith(CHALK_SUFFIX))
        ) {
            cir.setReturnValue(true);
        }
    }

    @Inject(
            method = "isChalkForColor",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void xmodcompat$chalkForColor(
            ItemStack stack,
            String color,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (cir.getReturnValueZ() || color == null || color.isBlank()) {
            return;
        }
        // For color "red", the paths "chalk_red" and "red_chalk" match, while "red_chalk_block"
        // does not, because both tests are exact equality.
        String path = pathOf(stack);
        // Both orderings: "chalk_<color>" and "<color>_chalk".
        if (
            path != null
                && (
                path.equals("chalk_" + color) || path.equals(
                        color + CHALK_SUFFIX
                )
        )
        ) {
            cir.setReturnValue(true);
        }
    }

    private static String pathOf(ItemStack stack) {
        // Only the path is compared, so items from any namespace qualify; a null key yields null,
        // which both callers treat as not chalk.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id == null ? null : id.getPath();
    }
}
