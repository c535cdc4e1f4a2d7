/* Stand-in for Occult AE's ChamberTier: the spirit tiers a chamber level asks for. */
package com.dyvehn.occultae.chamber;

public enum ChamberTier {
    FOLIOT,
    DJINNI,
    AFRIT,
    MARID
}
