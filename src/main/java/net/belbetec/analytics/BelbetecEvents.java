/*
 * Holds the event name strings for the Belbetec side as public static final String constants with
 * no instance state, so callers use them only as BelbetecEvents.X. Each is a compile-time
 * constant, which Java inlines into every class that reads it, so changing a value here reaches
 * those classes only when they are recompiled. Every value is lowercase snake_case except START,
 * STOP and UPDATE, and no two constants share a value, so all of them can sit as case labels in
 * one string switch.
 */
package net.belbetec.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Event name strings for the Belbetec side. Most values equal those in Events, but START, STOP and
 * UPDATE are capitalised, and the pause, resume and switch events use other strings. A constant
 * from Events cannot stand in for one here.
 */
public class BelbetecEvents {
    /**
     * Source retention means this marker is discarded after compilation and cannot be read by
     * reflection at run time; it declares no elements, so it carries no list of allowed values
     * itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    public static final String USER_INTERACTION = "user_interaction";
    /**
     * Auth, sync, meta and play each use a set of three strings: sent or request, then ok or
     * response, then error.
     */
    public static final String AUTH_SENT = "auth_sent";  // auth_sent
    public static final String AUTH_OK = "auth_ok";  // auth_ok
    public static final String AUTH_ERROR = "auth_error";  // auth_error
    public static final String META_REQUEST = "meta_request";  // meta_request
    public static final String META_RESPONSE = "meta_response";  // meta_response
    public static final String META_ERROR = "meta_error";  // meta_error
    public static final String CHU = "chu";  // chu
    public static final String USER_ENGAGEMENT = "user_engagement";  // user_engagement
    public static final String SYNC_SENT = "sync_sent";  // sync_sent
    public static final String SYNC_OK = "sync_ok";  // sync_ok
    public static final String SYNC_ERROR = "sync_error";  // sync_error
    public static final String PLAY_REQUEST = "play_request";  // play_request
    public static final String PLAY_RESPONSE = "play_response";  // play_response
    public static final String PLAY_ERROR = "play_error";  // play_error
    /**
     * Start, Stop and Update are separate events from media_start and media_stop below; choosing
     * MEDIA_START where START is meant sends a different name.
     */
    public static final String START = "Start";
    public static final String STOP = "Stop";
    public static final String UPDATE = "Update";
    public static final String SID_CREATE = "sid_create";  // sid_create
    /**
     * The login and logout strings follow one attempt, success, failure pattern, six values in
     * all.
     */
    public static final String FUNGUS_LOGIN_ATTEMPT = "fungus_login_attempt";
    public static final String FUNGUS_LOGIN_SUCCESS = "fungus_login_success";
    public static final String FUNGUS_LOGIN_FAILURE = "fungus_login_failure";
    public static final String FUNGUS_LOGOUT_ATTEMPT = "fungus_logout_attempt";
    public static final String FUNGUS_LOGOUT_SUCCESS = "fungus_logout_success";
    public static final String FUNGUS_LOGOUT_FAILURE = "fungus_logout_failure";
    public static final String EXTERNAL_APPLICATION_OPENED = "external_application_opened";
    public static final String TRY_PLAY_PREMIUM = "try_play_premium";
    /**
     * The string sent is media_is_playing, with the media_ prefix that the trailing note leaves
     * off; the same holds for each media and ad constant that has a note.
     */
    public static final String MEDIA_IS_PLAYING = "media_is_playing";  // is_playing
    public static final String MEDIA_BUFFERING_START = "media_buffering_start";  // buffering_start
    public static final String MEDIA_BUFFERING_COMPLETED = "media_buffering_completed";  // buffering_completed
    public static final String MEDIA_START = "media_start";  // start
    public static final String MEDIA_STOP = "media_stop";  // stop
    public static final String MEDIA_PAUSE = "media_pause";  // pause
    public static final String MEDIA_RESUME = "media_resume";  // resume
    public static final String MEDIA_SEEK = "media_seek";  // seek
    public static final String MEDIA_BITRATE_SWITCH = "media_bitrate_switch";
    public static final String MEDIA_SUBTITLE_SWITCH = "media_subtitle_switch";  // subtitles switch
    public static final String MEDIA_AUDIO_SWITCH = "media_audio_switch";  // audio switch
    public static final String MEDIA_ERROR = "media_error";  // error
    public static final String MEDIA_SCREEN_SWITCH = "media_screen_switch";
    /**
     * Unlike the meta and play groups, the ams pair has no error string in this class.
     */
    public static final String AMS_REQUEST = "ams_request";  // ams_request
    public static final String AMS_RESPONSE = "ams_response";
    public static final String AD_SHOW = "ad_show";  // show
    public static final String AD_SKIP = "ad_skip";  // skip
    public static final String AD_CLICKED = "ad_clicked";  // clicked
    public static final String AD_IGNORED = "ad_ignored";  // ignored
    public static final String SET_BKG_PLAYBACK = "set_bkg_playback";  // set_bkg_playback
    public static final String SCREEN_REQUEST = "screen_request";
    public static final String SCREEN_RESPONSE = "screen_response";
    public static final String SCREEN_READY = "screen_ready";
    public static final String APP_OPEN = "app_open";
    public static final String APP_SHOWN = "app_shown";
    public static final String APP_HIDDEN = "app_hidden";
    public static final String APP_ERROR = "app_error";  // app_error
    public static final String APP_PAUSED = "app_paused";  // app_paused
    public static final String APP_READY = "app_ready";
    public static final String PAGE_ELEM_SHOWN = "page_elem_shown";
    public static final String PAGE_ELEM_HIDDEN = "page_elem_hidden";
    public static final String ITEM_RELATED = "item_related";
    public static final String RECOMMENDATION = "recommendation";
    public static final String PURCHASE = "purchase";
    public static final String PRODUCT_OFFER_PLAYED_ON = "product_offer_played_on";
    public static final String POPUP_SHOWN = "popup_shown";
    public static final String POPUP_CLICKED = "popup_clicked";
    public static final String BANNER_CLICK = "banner_click";
    public static final String FAVORITE_ITEM = "favorite_item";
    public static final String UNFAVORITE_ITEM = "unfavorite_item";
    public static final String SEARCH = "search";
    /**
     * Plain seek is a different string from media_seek above, so the two reach a receiver as
     * separate event names.
     */
    public static final String SEEK = "seek";
    public static final String SHARE_ITEM = "share_item";
    public static final String PN_RECEIVED = "pn_received";
    public static final String PN_CLICKED = "pn_clicked";
    public static final String PN_CANCELLED = "pn_cancelled";
    public static final String SET_PN_PERMISSION = "set_pn_permission";
}
