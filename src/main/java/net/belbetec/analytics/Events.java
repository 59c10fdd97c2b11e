package net.belbetec.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Event name strings. Several constants share a name with BelbetecEvents but not the value: START,
 * STOP and UPDATE differ in case. This class also has MEDIA_PAUSED and MEDIA_RESUMED, where
 * BelbetecEvents has MEDIA_PAUSE and MEDIA_RESUME. Do not swap one class's constant for the other's.
 */
public class Events {
    /**
     * This is an empty marker with SOURCE retention. It is dropped at compile time, so reflection
     * cannot see it, and on its own it checks no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    public static final String AMS_REQUEST = "ams_request";
    public static final String AMS_RESPONSE = "ams_response";

    public static final String APP_OPEN = "app_open";  // app_open
    public static final String APP_SHOWN = "app_shown";  // app_shown
    public static final String APP_READY = "app_ready";  // app_ready
    public static final String PAGE_ELEM_SHOWN = "page_elem_shown";  // page_elem_shown
    public static final String PAGE_ELEM_HIDDEN = "page_elem_hidden";  // page_elem_hidden
    public static final String APP_PAUSED = "app_paused";  // app_paused
    public static final String APP_HIDDEN = "app_hidden";  // app_hidden
    /**
     * APP_CLOSED has no counterpart in BelbetecEvents. Neither do AD_REQUEST, SYS_STATUS, MEDIA_PLAY,
     * or the notification, legal-terms, first-run, upgrade and products-updated events below.
     */
    public static final String APP_CLOSED = "app_closed";
    public static final String APP_ERROR = "app_error";  // app_error
    public static final String META_REQUEST = "meta_request";  // meta_request
    public static final String META_RESPONSE = "meta_response";  // meta_response
    public static final String META_ERROR = "meta_error";  // meta_error
    public static final String PLAY_REQUEST = "play_request";  // play_request
    public static final String PLAY_RESPONSE = "play_response";  // play_response
    public static final String PLAY_ERROR = "play_error";  // play_error
    public static final String TRY_PLAY_PREMIUM = "try_play_premium";  // try_play_premium
    public static final String SYS_STATUS = "sys_status";
    public static final String SCREEN_REQUEST = "screen_request";
    public static final String SCREEN_RESPONSE = "screen_response";
    public static final String SCREEN_READY = "screen_ready";
    public static final String MEDIA_SCREEN_SWITCH = "media_screen_switch";
    public static final String MEDIA_IS_PLAYING = "media_is_playing";  // is_playing
    public static final String MEDIA_BUFFERING_START = "media_buffering_start";  // buffering_start
    public static final String MEDIA_BUFFERING_COMPLETED = "media_buffering_completed";  // buffering_completed
    public static final String MEDIA_START = "media_start";  // start
    public static final String MEDIA_STOP = "media_stop";  // stop
    public static final String MEDIA_PLAY = "media_play";
    /**
     * The strings are "media_paused" and "media_resumed". BelbetecEvents uses "media_pause" and
     * "media_resume" for the same actions.
     */
    public static final String MEDIA_PAUSED = "media_paused";  // pause
    public static final String MEDIA_RESUMED = "media_resumed";  // resume
    public static final String MEDIA_SEEK = "media_seek";  // seek
    /**
     * None of these three strings appears in BelbetecEvents. It has MEDIA_BITRATE_SWITCH,
     * MEDIA_AUDIO_SWITCH and MEDIA_SUBTITLE_SWITCH with other values.
     */
    public static final String MEDIA_SWITCH_VIDEO = "media_switch_video";  // switch_video
    public static final String MEDIA_SWITCH_AUDIO = "media_switch_audio";  // switch_audio
    public static final String MEDIA_SWITCH_SUBTITLES = "media_switch_subtitles";  // switch_subtitles
    public static final String MEDIA_ERROR = "media_error";  // error
    public static final String AD_REQUEST = "ad_request";  // ad_request
    public static final String AD_SHOW = "ad_show";  // show
    public static final String AD_SKIP = "ad_skip";
    public static final String AD_CLICKED = "ad_clicked";  // clicked
    public static final String AD_IGNORED = "ad_ignored";  // ignored
    public static final String CHU = "chu";  // chu
    public static final String AUTH_SENT = "auth_sent";  // auth_sent
    public static final String AUTH_OK = "auth_ok";  // auth_ok
    public static final String AUTH_ERROR = "auth_error";  // auth_error
    public static final String SYNC_SENT = "sync_sent";  // sync_sent
    public static final String SYNC_OK = "sync_ok";  // sync_ok
    public static final String SYNC_ERROR = "sync_error";  // sync_error
    public static final String USER_INTERACTION = "user_interaction";  // user_interaction
    public static final String SET_BKG_PLAYBACK = "set_bkg_playback";  // set_bkg_playback
    public static final String SID_CREATE = "sid_create";
    public static final String ITEM_RELATED = "item_related";
    public static final String FUNGUS_LOGIN_ATTEMPT = "fungus_login_attempt";
    public static final String FUNGUS_LOGIN_SUCCESS = "fungus_login_success";
    public static final String FUNGUS_LOGIN_FAILURE = "fungus_login_failure";
    public static final String FUNGUS_LOGOUT_ATTEMPT = "fungus_logout_attempt";
    public static final String FUNGUS_LOGOUT_SUCCESS = "fungus_logout_success";
    public static final String FUNGUS_LOGOUT_FAILURE = "fungus_logout_failure";
    public static final String EXTERNAL_APPLICATION_OPENED = "external_application_opened";
    public static final String PN_RECEIVED = "pn_received";
    public static final String PN_CLICKED = "pn_clicked";
    public static final String PN_CANCELLED = "pn_cancelled";
    public static final String NOTIFICATION_ACTION = "notification_action";
    public static final String NOTIFICATION_RECEIVED = "notification_received";
    public static final String POPUP_SHOWN = "popup_shown";
    public static final String POPUP_CLICKED = "popup_clicked";
    public static final String BANNER_CLICK = "banner_click";
    public static final String FAVORITE_ITEM = "favorite_item";
    public static final String UNFAVORITE_ITEM = "unfavorite_item";
    public static final String USER_ENGAGEMENT = "user_engagement";
    /**
     * These are lowercase, while BelbetecEvents.START, STOP and UPDATE are capitalised. String
     * equals() and switch are case-sensitive, so the two never match.
     */
    public static final String START = "start";
    public static final String STOP = "stop";
    public static final String SEEK = "seek";
    public static final String SEARCH = "search";
    public static final String RECOMMENDATION = "recommendation";
    public static final String PURCHASE = "purchase";
    public static final String SHARE_ITEM = "share_item";
    public static final String UPDATE = "update";
    public static final String UPGRADE = "upgrade";
    public static final String FIRST_RUN = "first_run";
    public static final String LEGAL_TERMS_ACCEPTED = "legal_terms_accepted";
    public static final String LEGAL_TERMS_DECLINED = "legal_terms_declined";
    /**
     * The constant name is INBOX_OPEN, but the string has an extra underscore: "in_box_open".
     */
    public static final String INBOX_OPEN = "in_box_open";
    public static final String PRODUCTS_UPDATED = "products_updated";
    public static final String PRODUCT_OFFER_PLAYED_ON = "product_offer_played_on";
    public static final String SET_PN_PERMISSION = "set_pn_permission";
}
