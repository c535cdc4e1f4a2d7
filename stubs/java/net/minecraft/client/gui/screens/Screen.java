/* Stand-in for Minecraft's Screen: no renderer here, only the type. */
package net.minecraft.client.gui.screens;

public class Screen {
}
