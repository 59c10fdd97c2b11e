/*
 * Holds the ad-related fields of one analytics event as eight independent strings, assembled
 * through the nested AnalyticsAdDataBuilder. The builder collects values with chainable setters,
 * and build copies them into a new instance; outside code can create one no other way, since the
 * constructor is private. No field is required or checked, so anything not set stays null.
 * Instances stay mutable through their public setters and are Serializable as a whole.
 */
package net.belbetec.analytics;

import java.io.Serializable;

public class AnalyticsAdData implements Serializable {

    private String itemType;
    private String adZone;
    private String adLevel;
    private String adId;
    private String adType;
    private String screenId;
    private String screenType;
    private String itemId;

    /**
     * Private, so callers outside this class obtain instances only through
     * AnalyticsAdDataBuilder.build; every field starts null.
     */
    private AnalyticsAdData() {

    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getAdZone() {
        return adZone;
    }

    public void setAdZone(String adZone) {
        this.adZone = adZone;
    }

    public String getAdLevel() {
        return adLevel;
    }

    public void setAdLevel(String adLevel) {
        this.adLevel = adLevel;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        // Labels itemType as "type" and adZone as "zone", matching the builder's setter names
        // rather than the getters; unset fields print as the text null, as in adId='null'.
        return "AnalyticsAdData{" +
                "type='" + itemType + '\'' +
                ", zone='" + adZone + '\'' +
                ", adLevel='" + adLevel + '\'' +
                ", adId='" + adId + '\'' +
                ", adType='" + adType + '\'' +
                ", screenId='" + screenId + '\'' +
                ", screenType='" + screenType + '\'' +
                ", itemId='" + itemId + '\'' +
                '}';
    }

    /**
     * Fields mirror the outer class but two are named differently: type feeds itemType and zone
     * feeds adZone. Each setter returns the same builder so calls can be chained, and a value set
     * twice keeps the last one.
     */
    public static class AnalyticsAdDataBuilder {
        private String type;
        private String zone;
        private String adLevel;
        private String adId;
        private String adType;
        private String screenId;
        private String screenType;
        private String itemId;

        public AnalyticsAdDataBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public AnalyticsAdDataBuilder setZone(String zone) {
            this.zone = zone;
            return this;
        }

        public AnalyticsAdDataBuilder setAdLevel(String adLevel) {
            this.adLevel = adLevel;
            return this;
        }

        public AnalyticsAdDataBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AnalyticsAdDataBuilder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public AnalyticsAdDataBuilder setScreenId(String screenId) {
            this.screenId = screenId;
            return this;
        }

        public AnalyticsAdDataBuilder setScreenType(String screenType) {
            this.screenType = screenType;
            return this;
        }

        public AnalyticsAdDataBuilder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        /**
         * Creates a fresh object on every call from the builder's current values, so one builder
         * can produce several instances, and changing the builder afterwards leaves already built
         * objects untouched.
         */
        public AnalyticsAdData build() {
            AnalyticsAdData analyticsAdData = new AnalyticsAdData();
            analyticsAdData.setItemType(type);
            analyticsAdData.setAdZone(zone);
            analyticsAdData.setAdLevel(adLevel);
            analyticsAdData.setAdId(adId);
            analyticsAdData.setAdType(adType);
            analyticsAdData.setScreenId(screenId);
            analyticsAdData.setScreenType(screenType);
            analyticsAdData.setItemId(itemId);
            return analyticsAdData;
        }
    }
}
