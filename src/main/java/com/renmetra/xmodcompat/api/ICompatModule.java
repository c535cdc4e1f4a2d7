package com.renmetra.xmodcompat.api;

/**
 * Every compat module implements this single interface so the compat manager
 * can discover and activate them uniformly.
 */
public interface ICompatModule {

    /** The {@code modid} this module targets, e.g. {@code "occultengineering"}. */
    String targetModId();

    /** Called once, on the common-setup phase, if {@link #targetModId()} is loaded. */
    default void commonSetup() {}

    /** Called once on client setup when the target mod is present. */
    default void clientSetup() {}
}
