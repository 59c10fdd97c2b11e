package com.elveto.cmsdkCore;

import android.text.TextUtils;

import java.util.Map;

/**
 * Set of helper classes that are used to structure and maintain access to the framework.
 */

public class CMSDKTypes {

    /**
     * Converts the received string to the relative {@link ConsumptionType}.
     *
     * @param consumptionTypeString consumption type description string
     * @return {@link ConsumptionType} corresponding to the received string, {@link ConsumptionType#stream} - if the string does not cover any consumption type
     */
    public static ConsumptionType consumptionTypeStringToEnumOrStream(String consumptionTypeString) {

        // Null, empty and unmatched strings all yield stream. none is returned only when the
        // string spells it, for example "NONE".
        ConsumptionType convertedType = ConsumptionType.stream;

        // TextUtils.isEmpty covers both null and "", so equalsIgnoreCase is never called on a null
        // receiver.
        if (!TextUtils.isEmpty(consumptionTypeString)) {
            for (ConsumptionType currentType : ConsumptionType.values()) {
                // Matching is against the constant names and ignores case. "Download" gives
                // download, but "downloaded" or " download " (no trimming) gives stream.
                if (consumptionTypeString.equalsIgnoreCase(currentType.name())) {
                    convertedType = currentType;
                    // The first match wins. Constant names are unique, so the break only ends the
                    // scan early.
                    break;
                }
            }
        }

        return convertedType;
    }

    /**
     * Checked exception that carries just a message, so callers must catch or declare it.
     */
    public static class CMSDKInvalidStateException extends Exception {
        public CMSDKInvalidStateException(String message) {
            super(message);
        }
    }

    /**
     * CMSDK initialization parameters' class
     */

    public static class InitializationParams {

        /** A duration in minutes to schedule a refresh timer for contents' update.
         * Default value is 1440 minutes (24 hours).*/
        public int refreshTimerDelayMinutes = 24 * 60;

        /** A flag if the synchronization of the time with the remote NTP server is needed.<br>
         * Default value is true. <br>
         * When true then the SDK compares device time with the remote NTP server time and calculates time skew,
         * which is later applied to all date/time calculations.<br>
         * It may be useful when device's time is possibly not valid
         * and device is able to access NTP server.
         */
        public boolean syncTimeWithNtpServer = true;


        /** Application code to be overridden.
         * If the code is not to be overridden then it can be left null. */
        public String overrideAppCode = null;

        /** Identifier for specific user context in case of having several activities with different contexts. */
        public String tag = null;

        /** Flag that informs the framework if the waiting of the silent user is needed or not. */
        public boolean waitForSilentUser = false;

        /** Flag that informs the framework if the campaigns fetching during initialization is needed or not. */
        public boolean withCampaigns = false;

        /** Flag that informs the framework if the inbox informations fetching during initialization is needed or not. */
        public boolean withInbox = false;

        /** Extra values to be stored in the persistent configuration settings. */
        public Map<String, String> extra = null;


        /**
         * Constructs a new object of {@link InitializationParams} with all the default properties.
         */
        public InitializationParams() {
        }

        /**
         * Constructs a new object of {@link InitializationParams} corresponding to the subject of the constructor parameters.
         *
         * @param waitForSilentUser - waiting for the silent user or not
         */

        public InitializationParams(boolean waitForSilentUser) {
            // Fields not set by a constructor keep their initializers: 1440 minutes, NTP sync
            // true, the other flags false, and appCode, tag and extra null.
            this.waitForSilentUser = waitForSilentUser;
        }

        /**
         * Constructs a new object of {@link InitializationParams} corresponding to the subjects of the constructor parameters.
         *
         * @param waitForSilentUser - waiting for the silent user
         * @param withCampaigns     - processing campaign info
         */
        public InitializationParams(boolean waitForSilentUser, boolean withCampaigns) {
            this.waitForSilentUser = waitForSilentUser;
            this.withCampaigns = withCampaigns;
        }

        /**
         * Constructs a new object of {@link InitializationParams} corresponding to the subjects of the constructor parameters.
         *
         * @param waitForSilentUser - waiting for the silent user
         * @param withCampaigns     - processing campaign info
         * @param withInbox         - processing push messages
         */
        public InitializationParams(boolean waitForSilentUser, boolean withCampaigns, boolean withInbox) {
            this.waitForSilentUser = waitForSilentUser;
            this.withCampaigns = withCampaigns;
            this.withInbox = withInbox;
        }

        /**
         * Constructs a new object of {@link InitializationParams} corresponding to the subject of the constructor parameters.
         *
         * @param extra - extra string data to be saved in the persistent configuration object
         */
        public InitializationParams(Map<String, String> extra) {
            this.extra = extra;
        }

        /**
         * Constructs a new object of {@link InitializationParams} corresponding to the subject of the constructor parameters.
         *
         * @param refreshTimerDelayMinutes - timer's period for contents' update in minutes
         */
        public InitializationParams(int refreshTimerDelayMinutes) {
            // No range check: zero or negative minutes are stored as given. The default is 24 * 60
            // = 1440.
            this.refreshTimerDelayMinutes = refreshTimerDelayMinutes;
        }

        /**
         * Constructs a new object of {@link InitializationParams} corresponding to the subjects of the constructor parameters.
         *
         * @param waitForSilentUser        - waiting for the silent user
         * @param withCampaigns            - processing campaign info
         * @param refreshTimerDelayMinutes - timer's period for contents' update in minutes
         * @param extra                    - extra string data to be saved in the persistent configuration object
         */
        public InitializationParams(boolean waitForSilentUser, boolean withCampaigns, int refreshTimerDelayMinutes, Map<String, String> extra) {
            // This overload leaves withInbox false. The five-argument one takes withInbox before
            // refreshTimerDelayMinutes, so the argument order differs between them.
            this.waitForSilentUser = waitForSilentUser;
            this.withCampaigns = withCampaigns;
            // Only the map reference is stored, so later changes the caller makes to the same map
            // are visible through extra.
            this.extra = extra;
            this.refreshTimerDelayMinutes = refreshTimerDelayMinutes;
        }

        /**
         * Constructs a new object of {@link InitializationParams} corresponding to the subjects of the constructor parameters.
         *
         * @param waitForSilentUser        - waiting for the silent user
         * @param withCampaigns            - processing campaign info
         * @param refreshTimerDelayMinutes - timer's period for contents' update in minutes
         * @param extra                    - extra string data to be saved in the persistent configuration object
         * @param withInbox                - processing push messages
         */
        public InitializationParams(boolean waitForSilentUser, boolean withCampaigns, boolean withInbox, int refreshTimerDelayMinutes, Map<String, String> extra) {
            this.waitForSilentUser = waitForSilentUser;
            this.withCampaigns = withCampaigns;
            this.withInbox = withInbox;
            this.extra = extra;
            this.refreshTimerDelayMinutes = refreshTimerDelayMinutes;
        }

        /**
         * Sets NTP synchronization flag and returns IntializationParams instance for a builder pattern fluid interface.
         *
         * @param syncTimeWithNtpServer flag for NTP synchronization
         * @return current instance
         */
        public InitializationParams setSyncTimeWithNtpServer(boolean syncTimeWithNtpServer) {
            this.syncTimeWithNtpServer = syncTimeWithNtpServer;
            // Returning this lets calls chain, for example new
            // InitializationParams(true).setSyncTimeWithNtpServer(false).changeAppCode(code).
            return this;
        }

        /**
         * Sets new application code and returns IntializationParams instance for a builder pattern fluid interface.
         *
         * @param overrideAppCode new AppCode value
         * @return current instance
         */
        public InitializationParams changeAppCode(String overrideAppCode) {
            // Passing null restores the state where the code is not overridden.
            this.overrideAppCode = overrideAppCode;
            return this;
        }

        /**
         * Sets identifier for the particular configuration and returns IntializationParams instance for a builder pattern fluid interface.
         * For supporting such feature as several activities with different configurations a configuration tag is used for the context separation.
         * <b>Notes:</b>
         * <ul>
         * <li>this is an optional setting, theoretically, the default value is all CMSDK calls are directed into the defaul context</li>
         * <li>all subsequent calls have to be appended with this custom <b>ProcessTag</b> in order to make efficient context separation;</li>
         * </ul>
         *
         * @param tag identifier for initialization parameters
         * @return current instance
         */
        public InitializationParams setProcessTag(String tag) {
            // Passing null keeps the default context.
            this.tag = tag;
            return this;
        }

        /**
         * Sets or removes withInbox flag and returns {@link InitializationParams} instance for a builder pattern fluid interface.
         *
         * @param withInbox boolean flag
         * @return current instance
         */
        public InitializationParams enableInbox(boolean withInbox) {
            this.withInbox = withInbox;
            return this;
        }
    }

    /**
     * Helper enum class that helps to discriminate different content types: track, video, film and so on.
     */
    public enum ContentType {
        /** Track: music (audio record). */
        track,

        /** Video: any video entertainment content (video is not a music clip). */
        video,

        /** Film: movie entertainment content. */
        film,

        /** Artist: music band, etc. */
        artist,

        /** Ebook: book in a digital format. */
        ebook,

        /** album: a collection of related song (album in a music context). */
        album,

        /** Person. */
        person,

        /** Organization. */
        organization,

        /** Campaign. */
        campaign,

        /** Series. */
        series,

        /** Episode. */
        episode,

        /** Offer. */
        offer,

        /** Playlist. */
        playlist
    }

    /**
     * Helper enum class that helps to discriminate different consumption/access types: stream, downloaded or cached.
     */
    public enum ConsumptionType {
        /**
         * The string conversion matches these constant names, not the trailing words. Renaming a
         * constant changes which input strings are accepted.
         */
        none,      // none
        stream,    // stream
        download,  // downloaded
        cached,    // cached
        saved      // saved
    }

}
