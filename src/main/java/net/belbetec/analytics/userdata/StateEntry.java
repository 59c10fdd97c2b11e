package net.belbetec.analytics.userdata;

/**
 * Stored playback state of one media item: its id, its kind (may be null) and the position, in
 * milliseconds.
 */
public class StateEntry {

    private final String mediaId;
    private final String mediaKind;
    private final long location;

    public StateEntry(String mediaId, String mediaKind, long location) {
        this.mediaId = mediaId;
        this.mediaKind = mediaKind;
        this.location = location;
    }

    public String getMediaId() {
        return mediaId;
    }

    public long getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "StateEntry{mediaId=" + mediaId + ", mediaKind=" + mediaKind + ", location=" + location + "}";
    }
}
