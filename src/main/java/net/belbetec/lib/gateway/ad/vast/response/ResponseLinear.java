/*
 * Binds a Linear element: the skipoffset attribute, the duration text, and lists of tracking
 * events, click-throughs and media files. ResponseParser reads the skip offset, the tracking
 * events and the media files.
 */
package net.belbetec.lib.gateway.ad.vast.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLinear {
    /**
     * Kept as raw text. ResponseParser splits it on ":" as HH:MM:SS, so "00:00:05" becomes 5
     * seconds.
     */
    @SerializedName("@skipoffset")
    private String skipOffset;
    private String Duration;
    private List<ResponseTrackingEvent> TrackingEvents;
    private List<ResponseClickThrough> VideoClicks;
    private List<ResponseMediaFile> MediaFiles;

    public String getSkipOffset() {
        return skipOffset;
    }

    public String getDuration() {
        return Duration;
    }

    public List<ResponseTrackingEvent> getTrackingEvents() {
        return TrackingEvents;
    }

    public List<ResponseClickThrough> getVideoClicks() {
        return VideoClicks;
    }

    public List<ResponseMediaFile> getMediaFiles() {
        return MediaFiles;
    }
}
