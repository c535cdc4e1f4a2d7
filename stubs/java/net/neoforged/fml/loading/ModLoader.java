/*
 * Stand-in for NeoForge's loader, second half, run inside the mixing class loader of Launcher.boot(): fills ModList,
 * builds the mod bus, constructs the mod (and on the client its client class), loads its configs from the game
 * folder, runs KubeJS plugins and scripts when kubejs is installed, and posts the setup events.
 */
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.renmetra.xmodcompat.RenmeTraCompat;
import com.renmetra.xmodcompat.RenmeTraCompatClient;

import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.boot.Launcher;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.slf4j.LoggerFactory;

public final class ModLoader {
    private ModLoader() {}

    /** Starts the mod with these mods installed, as a dedicated server or a client; returns its container. */
    public static ModContainer run(Path gameDir, List<String> mods, boolean server) throws Exception {
        String modId = Launcher.modId();
        ModList.get().add(mods);
        ModList.get().add(List.of(modId));
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new RenmeTraCompat(modBus, container);
        if (!server) {
            new RenmeTraCompatClient(container);
            modBus.register(RenmeTraCompatClient.class);
        }
        for (Map.Entry<ModConfig.Type, ModConfigSpec> config : container.getConfigs().entrySet()) {
            String type = config.getKey().name().toLowerCase(Locale.ROOT);
            loadConfig(gameDir.resolve("config/" + modId + "-" + type + ".toml"), config.getValue());
        }
        boolean kubejs = ModList.get().isLoaded("kubejs");
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            Scriptable scope = cx.initStandardObjects();
            if (kubejs) {
                registerBindings(new BindingRegistry(scope));
                runScripts(cx, scope, gameDir.resolve("kubejs/startup_scripts"));
            }
            modBus.post(new FMLCommonSetupEvent());
            if (!server) modBus.post(new FMLClientSetupEvent());
            if (kubejs) runScripts(cx, scope, gameDir.resolve("kubejs/server_scripts"));
        } finally {
            Context.exit();
        }
        return container;
    }

    /** Reads the values from the file, writing the defaults and comments of those it lacks or holds as another type. */
    private static void loadConfig(Path file, ModConfigSpec spec) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig toml = CommentedFileConfig.builder(file).sync().build()) {
            toml.load();
            for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
                Object read = toml.get(value.path);
                if (read == null || read.getClass() != value.defaultValue.getClass()) toml.set(value.path, value.defaultValue);
                toml.setComment(value.path, value.comment);
                value.set(toml.get(value.path));
            }
            toml.save();
        }
    }

    /** Binds console and what every plugin named in a kubejs.plugins.txt on the class path adds. */
    private static void registerBindings(BindingRegistry bindings) throws Exception {
        bindings.add("console", LoggerFactory.getLogger("KubeJS"));
        ClassLoader loader = ModLoader.class.getClassLoader();
        Enumeration<URL> lists = loader.getResources("kubejs.plugins.txt");
        while (lists.hasMoreElements()) {
            try (InputStream in = lists.nextElement().openStream()) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                    if (line.isBlank()) continue;
                    Object plugin = Class.forName(line.trim(), true, loader).getConstructor().newInstance();
                    ((KubeJSPlugin) plugin).registerBindings(bindings);
                }
            }
        }
    }

    private static void runScripts(Context cx, Scriptable scope, Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return;
        List<Path> scripts;
        try (Stream<Path> files = Files.list(dir)) {
            scripts = files.filter(file -> file.toString().endsWith(".js")).sorted().toList();
        }
        for (Path script : scripts) {
            cx.evaluateString(scope, Files.readString(script), script.getFileName().toString(), 1, null);
        }
    }
}
