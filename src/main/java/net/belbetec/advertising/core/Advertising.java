/*
 * Mutable holder for one loaded ad: media file URLs, a map from event key to tracking URL, and
 * single error, impression and click-through URLs. Every field starts out null. Getters return the
 * stored references as they are, so callers must handle null and share any collection they pass
 * in.
 */
package net.belbetec.advertising.core;

import java.util.List;
import java.util.Map;

@Deprecated
public class Advertising {

    private List<String> mediaFiles;

    /**
     * The keys are the event names AdvertisingEventTracker looks up, such as "start" or
     * "midpoint".
     */
    private Map<String, String> trackingEvents;

    private String error;

    private String impression;

    private String clickThrough;

    public List<String> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<String> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public Map<String, String> getTrackingEvents() {
        return trackingEvents;
    }

    public void setTrackingEvents(Map<String, String> trackingEvents) {
        this.trackingEvents = trackingEvents;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }



}
