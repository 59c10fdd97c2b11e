/*
 * Video scenario whose default handler starts a ready midroll at once, calling campaign.start with
 * the block id, the current play time and the MIDROLL type.
 */
package net.belbetec.lib.ui.scenario;

import net.belbetec.lib.campaign.AdCampaign;
import net.belbetec.lib.dto.AdType;

public interface VideoScenario extends Scenario {

    @Override
    default void onMidrollReady(final AdCampaign campaign,
                                final String blockId,
                                final int currentPlayTime) {
        campaign.start(blockId, currentPlayTime, AdType.MIDROLL, true, false);
    }
}
