package com.renmetra.xmodcompat;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.neoforged.fml.loading.boot.Launcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the launcher's Mixin and mixing class loader once per test JVM, so the tests run against the mixed classes. */
public class MixinLauncherSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Launcher.boot());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
