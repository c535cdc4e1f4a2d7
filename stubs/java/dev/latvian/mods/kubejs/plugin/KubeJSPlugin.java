/* Stand-in for KubeJS's plugin interface: plugins listed in kubejs.plugins.txt add script bindings. */
package dev.latvian.mods.kubejs.plugin;

import dev.latvian.mods.kubejs.script.BindingRegistry;

public interface KubeJSPlugin {
    default void registerBindings(BindingRegistry bindings) {}
}
