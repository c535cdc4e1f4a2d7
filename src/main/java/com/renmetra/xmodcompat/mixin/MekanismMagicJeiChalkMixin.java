package com.renmetra.xmodcompat.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes Mekanism Magic's mini-ritual JEI viewer resolve chalk items that live
 * under another namespace.
 *
 * setRecipe() resolves the chalk id via
 * ResourceLocation.fromNamespaceAndPath(namespace, path). The redirect keeps
 * that id whenever it names a registered item and otherwise falls back to any
 * registered item with the same path.
 */
@Mixin(
    targets = "com.example.mekanismmagic.integration.jei.MiniRitualJeiCategory"
)
public abstract class MekanismMagicJeiChalkMixin {
    @Redirect(
            method = "setRecipe(Lmezz/jei/api/gui/builder/IRecipeLayoutBuilder;Lcom/example/mekanismmagic/integration/occultism/OccultismRecipeBridge$PentacleJeiData;Lmezz/jei/api/recipe/IFocusGroup;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/resources/ResourceLocation;fromNamespaceAndPath(Ljava/lang/String;Ljava/lang/String;)Lnet/minecraft/resources/ResourceLocation;"
            )
    )
    private static ResourceLocation xmodcompat$resolveChalk(
            String namespace,
            String path
    ) {
        ResourceLocation direct = ResourceLocation.fromNamespaceAndPath(
                namespace,
                path
        );
        if (BuiltInRegistries.ITEM.get(direct) != Items.AIR) {
            return direct;
        }
        // First registered item with the same path wins.
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (id.getPath().equals(path)) {
                return id;
            }
        }
        return direct;
    }
}
