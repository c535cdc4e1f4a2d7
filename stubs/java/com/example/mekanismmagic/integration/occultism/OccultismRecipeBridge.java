/* Stand-in for Mekanism Magic's Occultism bridge: it knows Occultism's own chalks, occultism:chalk_<color>, only. */
package com.example.mekanismmagic.integration.occultism;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class OccultismRecipeBridge {
    /** What the mini-ritual JEI page shows of a pentacle: the colours of its chalks. */
    public record PentacleJeiData(List<String> chalkColors) {}

    public static boolean isAnyChalk(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id != null && id.getNamespace().equals("occultism") && id.getPath().startsWith("chalk_");
    }

    public static boolean isChalkForColor(ItemStack stack, String color) {
        return ResourceLocation.fromNamespaceAndPath("occultism", "chalk_" + color).equals(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }
}
