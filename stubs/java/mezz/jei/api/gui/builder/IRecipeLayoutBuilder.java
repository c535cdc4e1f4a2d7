/* Stand-in for JEI's IRecipeLayoutBuilder, which JEI hands to a category: it takes the items a recipe shows. */
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

public interface IRecipeLayoutBuilder {
    void addItemStack(ItemStack stack);
}
