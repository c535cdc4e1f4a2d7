/* Stand-in for Mekanism Magic's mini-ritual JEI category: lays out a pentacle's chalks as Occultism items. */
package com.example.mekanismmagic.integration.jei;

import com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge.PentacleJeiData;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class MiniRitualJeiCategory {
    public void setRecipe(IRecipeLayoutBuilder builder, PentacleJeiData recipe, IFocusGroup focuses) {
        for (String color : recipe.chalkColors()) {
            ResourceLocation chalk = ResourceLocation.fromNamespaceAndPath("occultism", "chalk_" + color);
            builder.addItemStack(new ItemStack(BuiltInRegistries.ITEM.get(chalk)));
        }
    }
}
