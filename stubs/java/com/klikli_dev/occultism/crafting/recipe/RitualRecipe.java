/* Stand-in for Occultism's RitualRecipe: only its ritual type. */
package com.klikli_dev.occultism.crafting.recipe;

import net.minecraft.resources.ResourceLocation;

public class RitualRecipe {
    private final ResourceLocation ritualType;

    public RitualRecipe(ResourceLocation ritualType) {
        this.ritualType = ritualType;
    }

    public ResourceLocation getRitualType() {
        return ritualType;
    }
}
