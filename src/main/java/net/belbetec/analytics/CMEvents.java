/*
 * Defines event names as String constants, plus EventType, a source-only marker for parameters
 * that take them. A constant here does not by itself reach a backend: AnalyticsManager forwards
 * only names found on its ElveTo or Belbetec allow list, compared exactly, so several names here
 * are dropped or reach only one backend.
 */
package net.belbetec.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CMEvents {

    public static final String APP_ERROR = "app_error";
    public static final String APP_HIDDEN = "app_hidden";
    /**
     * app_paused is on the Belbetec list only.
     */
    public static final String APP_PAUSED = "app_paused";
    public static final String APP_READY = "app_ready";
    public static final String APP_SHOWN = "app_shown";

    public static final String AUTH_ERROR = "auth_error";
    public static final String AUTH_OK = "auth_ok";
    public static final String AUTH_SENT = "auth_sent";

    public static final String BANNER_CLICK = "banner_click";

    public static final String EXTERNAL_APPLICATION_OPENED = "external_application_opened";

    public static final String FAVORITE_ITEM = "favorite_item";

    /**
     * fungus_login_failure and fungus_logout_success appear only in the Belbetec list, so ElveTo
     * never receives them.
     */
    public static final String FUNGUS_LOGIN_FAILURE = "fungus_login_failure";
    public static final String FUNGUS_LOGIN_SUCCESS = "fungus_login_success";
    public static final String FUNGUS_LOGOUT_ATTEMPT = "fungus_logout_attempt";
    public static final String FUNGUS_LOGOUT_SUCCESS = "fungus_logout_success";

    public static final String MEDIA_BUFFERING_COMPLETED = "media_buffering_completed";
    public static final String MEDIA_BUFFERING_START = "media_buffering_start";
    public static final String MEDIA_ERROR = "media_error";
    /**
     * media_paused, media_resumed, media_start and media_stop reach Belbetec as media_pause,
     * media_resume, start and stop.
     */
    public static final String MEDIA_PAUSED = "media_paused";
    public static final String MEDIA_RESUMED = "media_resumed";
    public static final String MEDIA_START = "media_start";
    public static final String MEDIA_STOP = "media_stop";
    /**
     * The only name on the ElveTo list that the Belbetec list lacks, so only ElveTo receives it.
     */
    public static final String MEDIA_PLAY = "media_play";
    /**
     * Renamed for Belbetec to media_audio_switch and media_bitrate_switch; ElveTo gets these names
     * as they are.
     */
    public static final String MEDIA_SWITCH_AUDIO = "media_switch_audio";
    public static final String MEDIA_SWITCH_VIDEO = "media_switch_video";
    /**
     * Neither list in AnalyticsManager holds "media_seek" (the Belbetec list has "seek"), so this
     * name is not forwarded.
     */
    public static final String MEDIA_SEEK = "media_seek";
    /**
     * Belbetec only, renamed there to media_subtitle_switch.
     */
    public static final String MEDIA_SWITCH_SUBTITLES = "media_switch_subtitles";

    public static final String META_ERROR = "meta_error";
    public static final String META_REQUEST = "meta_request";
    public static final String META_RESPONSE = "meta_response";

    /**
     * Both page_elem names are on the Belbetec list only.
     */
    public static final String PAGE_ELEM_HIDDEN = "page_elem_hidden";
    public static final String PAGE_ELEM_SHOWN = "page_elem_shown";

    public static final String PLAY_ERROR = "play_error";
    public static final String PLAY_REQUEST = "play_request";
    public static final String PLAY_RESPONSE = "play_response";

    public static final String POPUP_CLICKED = "popup_clicked";
    public static final String POPUP_SHOWN = "popup_shown";

    /**
     * None of the three pn names is on either list, so they are never forwarded; the Belbetec list
     * has notification_action and notification_received instead.
     */
    public static final String PN_CLICKED = "pn_clicked";
    public static final String PN_RECEIVED = "pn_received";
    public static final String PN_CANCELLED = "pn_cancelled";

    public static final String PRODUCT_OFFER_PLAYED_ON = "product_offer_played_on";

    public static final String SCREEN_READY = "screen_ready";
    public static final String SCREEN_REQUEST = "screen_request";
    public static final String SCREEN_RESPONSE = "screen_response";

    /**
     * On neither list, so it is never forwarded.
     */
    public static final String SET_BKG_PLAYBACK = "set_bkg_playback";
    public static final String SET_PN_PERMISSION = "set_pn_permission";

    public static final String SHARE_ITEM = "share_item";
    public static final String SID_CREATE = "sid_create";

    public static final String SYNC_OK = "sync_ok";
    public static final String SYNC_SENT = "sync_sent";
    public static final String SYNC_ERROR = "sync_error";

    public static final String TRY_PLAY_PREMIUM = "try_play_premium";

    public static final String UNFAVORITE_ITEM = "unfavorite_item";

    public static final String START = "Start";
    /**
     * Like START, "Stop" and "Update" are capitalised and absent from both lists.
     */
    public static final String STOP = "Stop";
    /**
     * user_engagement is on neither list; the Belbetec list has user_interaction.
     */
    public static final String USER_ENGAGEMENT = "user_engagement";
    public static final String UPDATE = "Update";

    /**
     * Source retention and an empty body mean it lists no allowed values and is gone after
     * compilation, so nothing checks at run time that a passed string is one of these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {}
}
