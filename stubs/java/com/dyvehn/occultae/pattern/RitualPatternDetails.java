/* Stand-in for Occult AE's RitualPatternDetails: which ritual recipes a chamber may run. */
package com.dyvehn.occultae.pattern;

import com.klikli_dev.occultism.crafting.recipe.RitualRecipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RitualPatternDetails {
    private static final ResourceLocation SUMMON = ResourceLocation.fromNamespaceAndPath("occultism", "summon");

    /** Occult AE's own rule: summoning rituals only. */
    public static boolean isChamberAutomatable(RitualRecipe recipe, Level level) {
        return SUMMON.equals(recipe.getRitualType());
    }
}
