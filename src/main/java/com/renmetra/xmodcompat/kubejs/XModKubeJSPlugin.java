package com.renmetra.xmodcompat.kubejs;

import com.renmetra.xmodcompat.ModIds;
import com.renmetra.xmodcompat.api.RitualKindRegistry;
import com.renmetra.xmodcompat.api.TrackRegistry;

import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingRegistry;

import net.neoforged.fml.ModList;

/**
 * KubeJS binding: exposes the Java registries to scripts.
 */
public class XModKubeJSPlugin implements KubeJSPlugin {
    @Override
    public void registerBindings(BindingRegistry binder) {
        // Always bound.
        binder.add("RitualKindRegistry", RitualKindRegistry.class);
        // Only bound when Occult AE is loaded.
        if (ModList.get().isLoaded(ModIds.OCCULT_AE)) {
            // TrackRegistry only affects Occult AE's ChamberTrack through ChamberTrackMixin, so
            // scripts see it only when that mod is loaded.
            binder.add("TrackRegistry", TrackRegistry.class);
        }
    }
}
