/*
 * Stand-in for Minecraft's Component: literal text, or a translation key that getString() looks up,
 * as the game's language does, in the assets/<namespace>/lang/en_us.json files on the class path.
 */
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Translation keys look up only en_us files, whatever language is selected, whereas the game uses
 * its selected language; a key found nowhere comes back unchanged, as in the game.
 */
public final class Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translatable ? language().getOrDefault(text, text) : text;
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            Enumeration<URL> roots = Component.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("jar")) FileSystems.newFileSystem(root.toURI(), Map.of());
                List<Path> files;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    files = namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList();
                }
                for (Path file : files) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        Map<?, ?> entries = new Gson().fromJson(reader, Map.class);
                        entries.forEach((key, value) -> language.put(String.valueOf(key), String.valueOf(value)));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot read the language files", e);
        }
        return language;
    }
}
