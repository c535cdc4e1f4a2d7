package com.renmetra.xmodcompat.compat.occultengineering;

import com.mojang.logging.LogUtils;
import com.renmetra.xmodcompat.CompatManager;
import com.renmetra.xmodcompat.ModIds;
import com.renmetra.xmodcompat.api.ICompatModule;
import com.renmetra.xmodcompat.api.RitualKindRegistry;
import com.renmetra.xmodcompat.api.TrackRegistry;

import java.util.List;

import org.slf4j.Logger;

/**
 * occultengineering × Occult AE.
 *
 * <p>Registers the {@code occultism:craft} ritual type as chamber-automatable
 * and, when Occult AE is present, adds a Puca chamber track.
 */
public class OccultEngineeringCompat implements ICompatModule {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Level of the Puca track, as pentacle@tier. */
    private static final String PUCA_LEVEL =
            "occultengineering:craft_puca@foliot";

    @Override
    public String targetModId() {
        return ModIds.OCCULT_ENGINEERING;
    }

    @Override
    public void commonSetup() {
        // Recognise occultism:craft rituals by ritual type.
        RitualKindRegistry.registerRitualType("occultism:craft");

        // The craft ritual type above is registered whether or not Occult AE is loaded. Only the
        // Puca track depends on Occult AE, because TrackRegistry feeds Occult AE's ChamberTrack.
        if (!CompatManager.isLoaded(ModIds.OCCULT_AE)) {
            LOGGER.info("[OccultEngineering] Occult AE absent; Puca track registration skipped");
            return;
        }

        // Occult AE is present: register the Puca chamber track.
        TrackRegistry.registerTrack("puca", "",
                List.of(List.of(PUCA_LEVEL, "")));
        // The "puca" track has a single level: pentacle occultengineering:craft_puca at tier
        // foliot, read from PUCA_LEVEL as pentacle@tier.
        LOGGER.info("[OccultEngineering] registered Puca as a new chamber track");
    }
}
