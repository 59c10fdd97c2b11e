/*
 * Callbacks that a playback scenario receives: ad state changes with the old and new state, a
 * midroll ready at a play time, argument updates, mute toggles, and errors.
 */
package net.belbetec.lib.ui.scenario;

import net.belbetec.lib.campaign.AdCampaign;
import net.belbetec.lib.campaign.AdState;

public interface Scenario {

    void onNewState(AdState oldState, AdState newState);

    void onMidrollReady(final AdCampaign campaign,
                        final String blockId,
                        final int currentPlayTime);

    void onArgsUpdated(final DtoArgs newArgs);

    void onAdMuted();

    void onAdUnMuted();

    void onError(Throwable throwable);
}
