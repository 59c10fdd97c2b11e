/*
 * Carries the stored resume positions of media, read back from the server, to
 * ConsumptionStateReadCallback.
 */
package com.elveto.cmsdkCore.consumption;

import java.util.ArrayList;

/**
 * The stored positions (resume points) of media.
 */
public class ConsumptionStateReadHolder {

    /**
     * The list given to the constructor is kept and returned as is, not copied, so later changes
     * to it by either side show through.
     */
    private final ArrayList<ConsumptionStateReadEntry> entries;

    public ConsumptionStateReadHolder(ArrayList<ConsumptionStateReadEntry> entries) {
        this.entries = entries;
    }

    public ArrayList<ConsumptionStateReadEntry> getEntries() {
        return entries;
    }

    /**
     * Immutable record of one media's stored position; location is in ms.
     */
    public static class ConsumptionStateReadEntry {
        private final String mediaId;
        private final String mediaKind;
        private final long location;

        /**
         * @param location the position, in ms
         */
        public ConsumptionStateReadEntry(String mediaId, String mediaKind, long location) {
            this.mediaId = mediaId;
            this.mediaKind = mediaKind;
            this.location = location;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getMediaKind() {
            return mediaKind;
        }

        /**
         * @return the position, in ms
         */
        public long getLocation() {
            return location;
        }
    }
}
