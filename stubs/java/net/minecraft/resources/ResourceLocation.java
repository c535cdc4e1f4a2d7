/* Stand-in for Minecraft's ResourceLocation: a namespaced id, validated as the game does. */
package net.minecraft.resources;

import java.util.Objects;

/**
 * tryParse gives null for an id with an empty namespace, such as ":stone", unlike Minecraft, which
 * reads it as minecraft:stone.
 */
public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Parses {@code namespace:path} or {@code path} (namespace minecraft); null when the id is not valid. */
    public static ResourceLocation tryParse(String id) {
        if (id == null) return null;
        int sep = id.indexOf(':');
        return sep < 0 ? tryBuild("minecraft", id) : tryBuild(id.substring(0, sep), id.substring(sep + 1));
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        ResourceLocation id = tryBuild(namespace, path);
        if (id == null) throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
        return id;
    }

    private static ResourceLocation tryBuild(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new ResourceLocation(namespace, path) : null;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation id && namespace.equals(id.namespace) && path.equals(id.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
