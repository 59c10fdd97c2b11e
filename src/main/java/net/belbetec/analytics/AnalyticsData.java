/*
 * Carries the screen-level details of one analytics event (screen id, screen type, title, an event
 * type and a search keyword) as plain strings. Instances come only from the nested Builder because
 * the constructor is private; the builder's chainable setters collect values and build copies them
 * into a new object. Nothing is validated, so unset fields stay null.
 */
package net.belbetec.analytics;

import java.io.Serializable;

public class AnalyticsData implements Serializable {

    private String screenId;
    private String screenType;
    private String type;
    private String searchKeyword;
    private String screenTitle;

    private AnalyticsData() {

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String search) {
        this.searchKeyword = search;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, as in searchKeyword='null'.
        return "AnalyticsData{" +
                "screenId='" + screenId + '\'' +
                ", screenType='" + screenType + '\'' +
                ", type='" + type + '\'' +
                ", searchKeyword='" + searchKeyword + '\'' +
                ", screenTitle='" + screenTitle + '\'' +
                '}';
    }

    /**
     * Setters return this for chaining; a builder can be reused, and a later set overwrites the
     * earlier value.
     */
    public static class Builder {
        private String screenId;
        private String screenType;
        private String type;
        private String searchKeyword;
        private String screenTitle;

        public Builder setScreenId(String screenId) {
            this.screenId = screenId;
            return this;
        }

        public Builder setScreenType(String screenType) {
            this.screenType = screenType;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
            return this;
        }

        public Builder setScreenTitle(String screenTitle) {
            this.screenTitle = screenTitle;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values; the order of the
         * setter calls here has no effect because each fills a separate field.
         */
        public AnalyticsData build() {
            AnalyticsData analyticsData = new AnalyticsData();
            analyticsData.setType(type);
            analyticsData.setScreenId(screenId);
            analyticsData.setScreenType(screenType);
            analyticsData.setSearchKeyword(searchKeyword);
            analyticsData.setScreenTitle(screenTitle);
            return analyticsData;
        }
    }
}
