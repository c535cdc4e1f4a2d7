/* Stand-in for NeoForge's ConfigurationScreen: the generic config screen of a mod; nothing is drawn here. */
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    /**
     * Both arguments are ignored here, unlike NeoForge, which builds entries from the mod's
     * configs.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
    }
}
