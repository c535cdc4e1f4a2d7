/* Stand-in for Minecraft's built-in registries: the item registry only, which gives Items.AIR for an unknown id. */
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    private BuiltInRegistries() {}

    public static final class ItemRegistry {
        private final Map<ResourceLocation, Item> items = new LinkedHashMap<>();

        public <T extends Item> T register(ResourceLocation id, T item) {
            items.put(id, item);
            return item;
        }

        public Item get(ResourceLocation id) {
            return items.getOrDefault(id, Items.AIR);
        }

        /** The item's id; null for an item that is not registered. */
        public ResourceLocation getKey(Item item) {
            return items.entrySet().stream().filter(e -> e.getValue() == item).map(Map.Entry::getKey).findFirst().orElse(null);
        }

        public Set<ResourceLocation> keySet() {
            return items.keySet();
        }
    }
}
