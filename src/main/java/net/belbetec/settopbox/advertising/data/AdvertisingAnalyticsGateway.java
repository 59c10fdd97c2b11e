/*
 * Receives ad lifecycle callbacks, but only two produce reports. notifyAdLoadingEvent sends an ad
 * request report and notifyContentStarted sends an ad show report through AnalyticsHelper. Both
 * build the same fields: the current screen id and type from AnalyticsDataHelper, the stored item
 * id and type, and the ad id, zone, level and type. The item fields are set only by the two
 * setters, so events arriving before them carry nulls.
 */
package net.belbetec.settopbox.advertising.data;

import net.belbetec.analytics.AnalyticsAdData;
import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.gateway.analytics.GatewayAnalytic;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class AdvertisingAnalyticsGateway implements GatewayAnalytic {

    /**
     * Per-instance item id and type, copied into every report until replaced by setItemId or
     * setItemType.
     */
    private String itemId;
    private String itemType;
    /**
     * Report strings for the three AdType values handled by getAdType.
     */
    private static final String AD_TYPE_PREROLL = "video-pre";
    private static final String AD_TYPE_MIDROLL = "video-mid";
    private static final String AD_TYPE_POSTROLL = "video-post";

    @Override
    public void notifyAdLoadingEvent(String adId, int level, String zone, AdType adType) {
        // Screen id and type are read when the event fires, so the report reflects the screen
        // current at that moment, not when the item was set.
        AnalyticsAdData reportData = new AnalyticsAdData
                .AnalyticsAdDataBuilder()
                .setScreenId(AnalyticsDataHelper.getInstance().getAnalyticsData().getScreenId())
                .setScreenType(AnalyticsDataHelper.getInstance().getAnalyticsData().getScreenType())
                .setItemId(itemId)
                .setType(itemType)
                .setAdId(adId)
                .setZone(zone)
                .setAdLevel(getAdLevel(level))
                .setAdType(getAdType(adType))
                .build();

        AnalyticsHelper.adRequest(reportData);
    }

    /**
     * This and the callbacks below are empty, so these events produce no analytics report.
     */
    @Override
    public void notifyAdOpportunityEvent() {
    }

    @Override
    public void notifyAdLoadedEvent() {

    }

    @Override
    public void notifyErrorEvent() {

    }

    @Override
    public void notifyAdErrorEvent(String errorUrl) {

    }

    @Override
    public void notifyCreativeViewEvent() {

    }

    @Override
    public void notifyContentStarted(String adId, int level, String zone, AdType adType) {
        AnalyticsAdData reportData = new AnalyticsAdData
                .AnalyticsAdDataBuilder()
                .setScreenId(AnalyticsDataHelper.getInstance().getAnalyticsData().getScreenId())
                .setScreenType(AnalyticsDataHelper.getInstance().getAnalyticsData().getScreenType())
                .setItemId(itemId)
                .setType(itemType)
                .setAdId(adId)
                .setZone(zone)
                .setAdLevel(getAdLevel(level))
                .setAdType(getAdType(adType))
                .build();

        AnalyticsHelper.adShow(reportData);
    }

    @Override
    public void notifyImpressionEvent() {

    }

    @Override
    public void notifyStartCampaignEvent() {

    }

    @Override
    public void notifyFirstQuartileEvent() {

    }

    @Override
    public void notifyMidpointEvent() {

    }

    @Override
    public void notifyThirdQuartileEvent() {

    }

    @Override
    public void notifyCompleteEvent() {

    }

    @Override
    public void notifyFullScreenEvent() {

    }

    @Override
    public void notifyExitFullScreenEvent() {

    }

    @Override
    public void notifyClickThroughEvent() {

    }

    @Override
    public void notifyExpandEvent() {

    }

    @Override
    public void notifyCollapseEvent() {
    }


    @Override
    public void notifyInlineErrorEvent() {

    }

    @Override
    public void notifySkipEvent() {

    }

    @Override
    public void notifyMuteEvent() {

    }

    @Override
    public void notifyUnMuteEvent() {

    }

    @Override
    public void notifyPauseEvent() {

    }

    @Override
    public void notifyResumeEvent() {

    }

    @Override
    public void updateCurrentContentIndex(int currentContentIndex) {

    }

    @Override
    public void reset() {

    }

    /**
     * Maps the numeric level to a report label: -1 gives "none", 0 gives "disable" and 2 gives
     * "L2". The -1 and 0 cases match the weights AdUtils returns for "none" and disabled levels.
     */
    private String getAdLevel(int level) {
        if (level == -1) {
            return "none";
        } else if (level == 0) {
            return "disable";
        } else {
            return "L" + level;
        }
    }

    /**
     * Any other AdType value gives an empty string, while a null type throws NullPointerException
     * from the switch.
     */
    private String getAdType(AdType type) {
        switch (type) {
            case PREROLL:
                return AD_TYPE_PREROLL;
            case MIDROLL:
                return AD_TYPE_MIDROLL;
            case POSTROLL:
                return AD_TYPE_POSTROLL;
            default:
                return "";
        }
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
