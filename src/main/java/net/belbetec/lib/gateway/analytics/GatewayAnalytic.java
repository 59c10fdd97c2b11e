/*
 * Receives ad playback analytics, with one call per ad lifecycle or player event. Two of the calls
 * carry the ad id, level, zone and AdType, and notifyAdErrorEvent carries an error URL. Besides
 * the notify methods, reset and updateCurrentContentIndex report no event of their own.
 */
package net.belbetec.lib.gateway.analytics;

import net.belbetec.lib.dto.AdType;

public interface GatewayAnalytic {

    void notifyAdOpportunityEvent();

    void notifyAdLoadingEvent(String adId, int level, String zone, AdType adType);

    void notifyAdLoadedEvent();

    void notifyAdErrorEvent(String errorUrl);

    void notifyContentStarted(String adId, int level, String zone, AdType adType);

    void notifyStartCampaignEvent();

    void notifyImpressionEvent();

    void notifyCreativeViewEvent();

    void notifyFirstQuartileEvent();

    void notifyMidpointEvent();

    void notifyThirdQuartileEvent();

    void notifyCompleteEvent();

    void notifyMuteEvent();

    void notifyUnMuteEvent();

    void notifyPauseEvent();

    void notifyResumeEvent();

    void notifyFullScreenEvent();

    void notifyExitFullScreenEvent();

    void notifySkipEvent();

    void notifyClickThroughEvent();

    void notifyErrorEvent();

    void notifyExpandEvent();

    void notifyCollapseEvent();

    void notifyInlineErrorEvent();

    void reset();

    void updateCurrentContentIndex(int index);
}
