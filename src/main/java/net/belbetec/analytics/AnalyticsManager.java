/*
 * Fans every AppAnalytic call out to two delegates, one ElveToAnalytic and one BelbetecAnalytics,
 * each gated by its own flag read afresh on every call. Events pass an extra filter: the name must
 * be on that backend's allow list, and the Belbetec copy is then renamed by getBelbetecType.
 * Lifecycle and configuration calls check the flags only, with mustCMInitialise widening the
 * ElveTo side for init and the two user-id calls. Set flags before init, since a backend enabled
 * later receives events without this class having initialised it.
 */
package net.belbetec.analytics;

import android.app.Application;

import com.elveto.cmsdkCore.CMSDKTypes;

import java.util.Arrays;
import java.util.List;

import net.belbetec.analytics.Belbetec.Configuration;

/**
 * Forwards each call to the ElveTo and Belbetec backends according to two flags. Belbetec starts
 * enabled and ElveTo starts disabled.
 */
public class AnalyticsManager implements AppAnalytic {

    /**
     * Read by every forwarding method at call time; only setElveToEnable and setCM change it.
     */
    private boolean isElveToEnable = false;
    private boolean isBelbetecEnable = true;

    /**
     * Forces the ElveTo init, setSilentUser and setUserId calls even while isElveToEnable
     * is false. Events, configuration, start and stop still follow isElveToEnable alone.
     */
    private boolean mustCMInitialise = false;

    /**
     * One delegate of each kind per manager, created eagerly whether or not its flag is ever set;
     * all forwarding goes to these two instances.
     */
    private ElveToAnalytic elveToAnalytic = new ElveToAnalytic();
    private BelbetecAnalytics belbetecAnalytics = new BelbetecAnalytics();

    /**
     * Allow list for ElveTo: a name not listed here is never forwarded to ElveTo, even
     * when it is enabled. Matching is exact and case-sensitive, so "Start" from CMEvents.START
     * matches nothing.
     */
    private List<String> CMEvents = Arrays.asList(
            "app_error",
            "app_hidden",
            "app_ready",
            "app_shown",
            "auth_error",
            "auth_ok",
            "auth_sent",
            "banner_click",
            "external_application_opened",
            "favorite_item",
            "fungus_login_attempt",
            "fungus_login_success",
            "fungus_logout_attempt",
            "media_buffering_completed",
            "media_buffering_start",
            "media_paused",
            "media_resumed",
            "media_start",
            "media_stop",
            "media_error",
            "media_switch_audio",
            "media_switch_video",
            "meta_error",
            "meta_request",
            "meta_response",
            "play_error",
            "play_request",
            "play_response",
            "popup_clicked",
            "popup_shown",
            "product_offer_played_on",
            "set_pn_permission",
            "screen_ready",
            "screen_request",
            "screen_response",
            "share_item",
            "sid_create",
            "sync_ok",
            "sync_sent",
            "sync_error",
            "try_play_premium",
            "unfavorite_item",
            "ad_clicked",
            "ad_ignored",
            "ad_skip",
            "legal_terms_accepted",
            "legal_terms_declined",
            "ad_show",
            "ad_request",
            "media_play"
    );

    /**
     * Allow list for Belbetec. It is checked against the original name before getBelbetecType renames
     * it, so entries such as "media_start" stay in their CMEvents form here.
     */
    private List<String> belbetecEvents = Arrays.asList(
            "app_error",
            "app_hidden",
            "app_ready",
            "app_shown",
            "media_switch_audio",
            "auth_error",
            "auth_ok",
            "auth_sent",
            "banner_click",
            "media_switch_video",
            "fungus_login_attempt",
            "fungus_login_success",
            "fungus_logout_attempt",
            "media_buffering_completed",
            "media_buffering_start",
            "media_paused",
            "media_resumed",
            "media_start",
            "media_stop",
            "media_error",
            "meta_error",
            "meta_request",
            "meta_response",
            "external_application_opened",
            "play_error",
            "play_request",
            "play_response",
            "product_offer_played_on",
            "set_pn_permission",
            "screen_ready",
            "screen_request",
            "screen_response",
            "favorite_item",
            "unfavorite_item",
            "share_item",
            "sid_create",
            "sync_ok",
            "sync_sent",
            "sync_error",
            "try_play_premium",
            "popup_clicked",
            "popup_shown",
            "chu",
            "app_open",
            "seek",
            "media_is_playing",
            "app_paused",
            "page_elem_shown",
            "ams_request",
            "ams_response",
            "item_related",
            "purchase",
            "media_switch_subtitles",
            "media_screen_switch",
            "page_elem_hidden",
            "user_interaction",
            "search",
            "fungus_login_failure",
            "fungus_logout_success",
            "fungus_logout_failure",
            "ad_clicked",
            "ad_ignored",
            "ad_skip",
            "ad_show",
            "ad_request",
            "products_updated",
            "first_run",
            "upgrade",
            "in_box_open",
            "notification_action",
            "notification_received",
            "app_closed",
            "legal_terms_accepted",
            "legal_terms_declined",
            "sys_status"
    );

    /**
     * Same effect as setCM; it only changes routing for later calls and does not init, start or
     * stop the delegate.
     */
    public void setElveToEnable(boolean elveToEnable) {
        isElveToEnable = elveToEnable;
    }

    /**
     * Same effect as setBelbetec; no delegate call is made here.
     */
    public void setBelbetecEnable(boolean belbetecEnable) {
        isBelbetecEnable = belbetecEnable;
    }

    @Override
    public void init(Application application) {
        // With mustCMInitialise set, ElveTo is initialised here even though it will receive no
        // events until enabled.
        if (isElveToEnable || mustCMInitialise) {
            elveToAnalytic.init(application);
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.init(application);
        }
    }

    @Override
    public void init(Application application, boolean debugLogEnabled) {
        // Same gating as the one-argument init; debugLogEnabled goes to whichever delegates are
        // initialised.
        if (isElveToEnable || mustCMInitialise) {
            elveToAnalytic.init(application, debugLogEnabled);
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.init(application, debugLogEnabled);
        }
    }

    @Override
    public void init(Application application, CMSDKTypes.InitializationParams params) {
        // Same gating again; the same params object goes to both delegates when both are
        // initialised.
        if (isElveToEnable || mustCMInitialise) {
            elveToAnalytic.init(application, params);
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.init(application, params);
        }
    }

    @Override
    public void setSilentUser(String silentUserId) {
        if (isElveToEnable || mustCMInitialise) {
            elveToAnalytic.setSilentUser(silentUserId);
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.setSilentUser(silentUserId);
        }
    }

    @Override
    public void setUserId(String userId) {
        // With mustCMInitialise set, the user id reaches ElveTo even while its events are blocked
        // by isElveToEnable.
        if (isElveToEnable || mustCMInitialise) {
            elveToAnalytic.setUserId(userId);
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.setUserId(userId);
        }
    }

    @Override
    public void sendEvent(@CMEvents.EventType String type, Parameters parameters) {
        // Each backend is tested separately, so one event can reach both, one or neither. A null
        // name matches neither list and is dropped without reaching getBelbetecType.
        if (isElveToEnable && CMEvents.contains(type)) {
            elveToAnalytic.sendEvent(getCMType(type),parameters);
        }
        // Example with both enabled: "media_start" gives ElveTo "media_start" and Belbetec
        // "start"; "seek" goes only to Belbetec; "media_play" goes only to ElveTo, since the
        // Belbetec list lacks it.
        if (isBelbetecEnable && belbetecEvents.contains(type)) {
            belbetecAnalytics.sendEvent(getBelbetecType(type), parameters);
        }
    }

    /**
     * Same filtering and renaming as sendEvent; id, content type and parameters go to each
     * delegate unchanged.
     */
    @Override
    public void sendMediaEvent(@CMEvents.EventType String event,
                               String id,
                               CMSDKTypes.ContentType type,
                               Parameters parameters) {
        if (isElveToEnable && CMEvents.contains(event)) {
            elveToAnalytic.sendMediaEvent(getCMType(event), id, type, parameters);
        }
        if (isBelbetecEnable && belbetecEvents.contains(event)) {
            belbetecAnalytics.sendMediaEvent(getBelbetecType(event), id, type, parameters);
        }
    }

    /**
     * Uses the shared allow lists, not an ad-only list, so any listed name is accepted; "ad_show"
     * is on both lists and has no Belbetec rename, so both receive "ad_show".
     */
    @Override
    public void sendAdvertisingEvent(@CMEvents.EventType String event,
                                     Parameters parameters) {
        if (isElveToEnable && CMEvents.contains(event)) {
            elveToAnalytic.sendAdvertisingEvent(getCMType(event), parameters);
        }
        if (isBelbetecEnable && belbetecEvents.contains(event)) {
            belbetecAnalytics.sendAdvertisingEvent(getBelbetecType(event), parameters);
        }
    }

    /**
     * Unlike init, mustCMInitialise is not consulted here, so an ElveTo delegate initialised only
     * through that flag gets no configuration.
     */
    @Override
    public void setCommonConfiguration(Configuration configuration) {
        if (isElveToEnable) {
            elveToAnalytic.setCommonConfiguration(configuration);
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.setCommonConfiguration(configuration);
        }
    }

    /**
     * Key and value pass to each enabled delegate as given; neither is checked here.
     */
    @Override
    public void updateConfiguration(@Constants.ConfigurationParams String key, String value) {
        if (isElveToEnable) {
            elveToAnalytic.updateConfiguration(key, value);
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.updateConfiguration(key, value);
        }
    }

    @Override
    public void setBelbetec(boolean value) {
        setBelbetecEnable(value);
    }

    @Override
    public void setCM(boolean value) {
        setElveToEnable(value);
    }

    /**
     * Gated on the flags at call time, so a backend disabled after start receives no stop here,
     * and one enabled after start receives a stop it was never started with by this class.
     */
    @Override
    public void stop() {
        if (isElveToEnable) {
            elveToAnalytic.stop();
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.stop();
        }
    }

    /**
     * Like stop, ignores mustCMInitialise, so an ElveTo delegate initialised only through that
     * flag is not started while isElveToEnable is false.
     */
    @Override
    public void start() {
        if (isElveToEnable) {
            elveToAnalytic.start();
        }
        if (isBelbetecEnable) {
            belbetecAnalytics.start();
        }
    }

    /**
     * Returns the name unchanged, so ElveTo receives names exactly as listed.
     */
    private String getCMType(@CMEvents.EventType String eventType) {
        return eventType;
    }

    // Maps event names to the ones expected by the Belbetec backend
    private String getBelbetecType(@CMEvents.EventType String eventType) {
        String result = eventType;
        // Only reached after belbetecEvents.contains accepted the name, which excludes null, so
        // equals never runs on null. Names without a rule pass through, e.g. "ad_show" stays
        // "ad_show", while "media_switch_video" becomes "media_bitrate_switch".
        if (eventType.equals("media_start")) {
            result = "start";
        } else if (eventType.equals("media_stop")) {
            result = "stop";
        } else if (eventType.equals("media_paused")) {
            result = "media_pause";
        } else if (eventType.equals("media_resumed")) {
            result = "media_resume";
        } else if (eventType.equals("media_switch_audio")) {
            result = "media_audio_switch";
        } else if (eventType.equals("media_switch_video")) {
            result = "media_bitrate_switch";
        } else if (eventType.equals("media_switch_subtitles")) {
            // Matches are exact and case-sensitive; a new rename also needs its source name on
            // belbetecEvents, or the send methods filter it out before it gets here.
            result = "media_subtitle_switch";
        }
        return result;
    }

    public boolean isMustCMInitialise() {
        return mustCMInitialise;
    }

    /**
     * Returns this for chaining; set it before init, because init reads it once, while
     * setSilentUser and setUserId read it on every call.
     */
    public AnalyticsManager setMustCMInitialise(boolean mustCMInitialise) {
        this.mustCMInitialise = mustCMInitialise;
        return this;
    }
}
