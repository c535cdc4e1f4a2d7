/* Stand-in for FML's ModList: the ids of the installed mods, filled by the launcher. */
package net.neoforged.fml;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> mods = ConcurrentHashMap.newKeySet();

    public static ModList get() {
        return INSTANCE;
    }

    public void add(Collection<String> modIds) {
        mods.addAll(modIds);
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
