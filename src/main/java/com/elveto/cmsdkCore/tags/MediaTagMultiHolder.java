/*
 * Holds the reply of a tag read over several media as a list of entries. Each entry has a media
 * id, a kind, a third-party id and a map from tag name to counts. The counts pair the user's own
 * int value with a list of totals, and each total is a value with its count.
 */
package com.elveto.cmsdkCore.tags;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every tag of some media: per media and tag, the user's value and the totals of all users.
 */
public class MediaTagMultiHolder extends BaseReadHolder {

    private final ArrayList<MediaTagMultiEntry> entries;

    public MediaTagMultiHolder(ArrayList<MediaTagMultiEntry> entries) {
        this.entries = entries;
    }

    public ArrayList<MediaTagMultiEntry> getEntries() {
        return entries;
    }

    public static class MediaTagMultiEntry {
        private final String mediaId;
        private final String mediaKind;
        private final String thirdPartyId;
        private final HashMap<String, MediaTagMultiCounts> data;

        /**
         * The data map is kept as passed, not copied, so later changes to it show through getData
         * and getEntry.
         */
        public MediaTagMultiEntry(String mediaId, String mediaKind, String thirdPartyId, HashMap<String, MediaTagMultiCounts> data) {
            this.mediaId = mediaId;
            this.mediaKind = mediaKind;
            this.thirdPartyId = thirdPartyId;
            this.data = data;
        }

        public String getMediaId() {
            return mediaId;
        }

        /**
         * @return the counts of each tag, by tag name
         */
        public HashMap<String, MediaTagMultiCounts> getData() {
            return data;
        }

        /**
         * Looks the tag up in the data map by name. A tag missing from the reply gives null.
         */
        public MediaTagMultiCounts getEntry(String tag) {
            return data.get(tag);
        }
    }

    public static class MediaTagMultiCounts {
        private final int userValue;
        private final ArrayList<MediaTagMultiTotalItem> totals;

        public MediaTagMultiCounts(int userValue, ArrayList<MediaTagMultiTotalItem> totals) {
            this.userValue = userValue;
            this.totals = totals;
        }

        public int getUserValue() {
            return userValue;
        }
    }

    public static class MediaTagMultiTotalItem {
        private final int value;
        private final int count;

        public MediaTagMultiTotalItem(int value, int count) {
            this.value = value;
            this.count = count;
        }
    }
}
