/*
 * Holds the reply of reading one tag over the user's media: the tag name and a list of entries.
 * Each entry is a media id, a kind, the user's int value and a third-party id.
 */
package com.elveto.cmsdkCore.tags;

import java.util.ArrayList;

/**
 * The media the user has tagged with one tag.
 */
public class MediaTagReadHolder extends BaseReadHolder {

    private final String tagName;
    private final ArrayList<MediaTagReadEntry> entries;

    public MediaTagReadHolder(String tagName, ArrayList<MediaTagReadEntry> entries) {
        this.tagName = tagName;
        this.entries = entries;
    }

    /**
     * Returns the list passed to the constructor, not a copy, so callers share it with the holder.
     */
    public ArrayList<MediaTagReadEntry> getEntries() {
        return entries;
    }

    public static class MediaTagReadEntry {
        private final String mediaId;
        private final String mediaKind;
        private final int value;
        private final String thirdPartyId;

        public MediaTagReadEntry(String mediaId, String mediaKind, int value, String thirdPartyId) {
            this.mediaId = mediaId;
            this.mediaKind = mediaKind;
            this.value = value;
            this.thirdPartyId = thirdPartyId;
        }

        public String getMediaId() {
            return mediaId;
        }
    }
}
