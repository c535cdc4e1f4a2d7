/*
 * Gathers the identifier strings of the target mods as shared constants.
 */
package com.renmetra.xmodcompat;

/** Target mod identifiers used throughout the compat. */
public final class ModIds {

    public static final String OCCULTISM = "occultism";
    public static final String OCCULT_ENGINEERING = "occultengineering";
    public static final String OCCULT_AE = "occultae";
    public static final String OCCULTISM_KUBEJS = "occultism_kubejs";

    /**
     * The private constructor keeps this a constants-only holder.
     */
    private ModIds() {}
}
