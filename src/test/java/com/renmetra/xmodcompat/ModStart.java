package com.renmetra.xmodcompat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.ModLoader;

/** Starts the mod through the launcher's ModLoader in a new game folder holding the given files, keeping what it logs. */
final class ModStart {
    static Path gameDir;
    static String log;

    private ModStart() {}

    static ModContainer start(List<String> mods, boolean server, Map<String, String> files) throws Exception {
        gameDir = Files.createTempDirectory("game");
        for (Map.Entry<String, String> file : files.entrySet()) {
            Path path = gameDir.resolve(file.getKey());
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.getValue());
        }
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            return ModLoader.run(gameDir, mods, server);
        } finally {
            System.setErr(err);
            log = out.toString();
            err.print(log);
        }
    }
}
