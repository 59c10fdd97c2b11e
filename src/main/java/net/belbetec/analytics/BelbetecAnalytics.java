/*
 * Adapts the AppAnalytic interface to an EventSender. Each send call turns a Parameters object
 * into a string tag map, wraps it in an Event of type app, media or advertising, and queues it on
 * the sender. An init overload has to run first, because it sets both the application context and
 * the sender. Until then, send, setCommonConfiguration, start and stop do no work, apart from the
 * debug line sendEvent writes. prepareTags is the shared conversion step: it copies each set
 * property under its tag key, adds memory, CPU, storage and network readings, and logs the result
 * at debug level. A Configuration object is kept alongside; its common params are merged only into
 * advertising events, and updateConfiguration edits it in place.
 */
package net.belbetec.analytics;

import android.app.Application;
import android.content.Context;

import com.elveto.cmsdkCore.CMSDKTypes;

import java.util.HashMap;

import net.belbetec.analytics.Belbetec.Configuration;
import net.belbetec.analytics.Belbetec.Event;
import net.belbetec.analytics.Belbetec.EventSender;
import net.belbetec.analytics.utils.AnalyticNetworkUtils;
import net.belbetec.analytics.utils.AnalyticUtils;
import net.belbetec.logger.Logger;

/**
 * Queuing, pausing and resuming are all delegated to the EventSender obtained in init. This class
 * only builds events and keeps the common configuration.
 */
public class BelbetecAnalytics implements AppAnalytic {

    /**
     * Log tag shared by the sendEvent trace and the multi-line tag dump that prepareTags writes.
     */
    private static final String TAG = "BelbetecAnalytics";

    /**
     * Holds the application context rather than the Application passed in. prepareTags reads it
     * for the device memory and network lookups, so it must be set before any tags are built.
     */
    private Context context;

    private String userId;
    /**
     * Starts as a default instance, so updateConfiguration and sendAdvertisingEvent have an object
     * to work on before setCommonConfiguration replaces it with the caller's instance.
     */
    private Configuration commonConfiguration = new Configuration();

    /**
     * Null until an init overload runs, and every method that touches the sender checks it first.
     * Because context is assigned in the same init call, a non-null sender also means prepareTags
     * has a context to read.
     */
    private EventSender eventSender;

    /**
     * Sets context first and then fetches the sender with it. Calling any init overload again
     * overwrites both fields.
     */
    @Override
    public void init(Application application) {
        context = application.getApplicationContext();
        eventSender = EventSender.getInstance(context);

    }

    /**
     * Does the same context and sender setup as init(Application), so either overload enables
     * sending.
     */
    @Override
    public void init(Application application, boolean debug) {
        context = application.getApplicationContext();
        eventSender = EventSender.getInstance(context);
    }


    /**
     * Same two assignments as the other overloads. Once any of the three returns, the null checks
     * in the send, start and stop methods pass.
     */
    @Override
    public void init(Application application, CMSDKTypes.InitializationParams initializationParams) {
        context = application.getApplicationContext();
        eventSender = EventSender.getInstance(context);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The debug line runs before the sender check, so calls made before init are still traced but
     * produce no event. properties must be non-null, because both prepareTags and the timestamp
     * check dereference it. Unlike sendAdvertisingEvent, common configuration params are not
     * merged into app events.
     */
    @Override
    public void sendEvent(final String eventName, final Parameters properties) {
        Logger.debug(TAG, "sendEvent: " + eventName);
        if (eventSender != null) {
            // The tag map is complete before the Event is built. The optional ts value added below
            // goes through updateConfigParam, separately from these tags.
            Event event = new Event(eventName, prepareTags(properties, eventName), Event.Type.app);

            if (properties.getTimeStamp() != null) {
                // The fraction comes from the current clock's milliseconds, not from the timestamp
                // itself. For example, timestamp "1234" sent when the clock ends in 567 ms becomes
                // "1234.567". The remainder is zero-padded, so 45 ms yields "1234.045".
                event.updateConfigParam("ts", properties.getTimeStamp() + "." + String.format(java.util.Locale.US, "%03d", System.currentTimeMillis() % 1000));
            }

            eventSender.addEvent(event);
        }
    }

    /**
     * Builds a media-type event named after mediaName, using the same tag conversion as sendEvent.
     * No ts param and no common configuration params are attached, and properties again must be
     * non-null.
     */
    @Override
    public void sendMediaEvent(final String mediaName, final String mediaId,
                               final CMSDKTypes.ContentType contentType, final Parameters properties) {
        if (eventSender != null) {
            Event event = new Event(mediaName, prepareTags(properties, mediaName), Event.Type.media);

            eventSender.addEvent(event);
        }
    }

    /**
     * The only path that merges common configuration into an event. Values given through
     * setCommonConfiguration or updateConfiguration therefore reach advertising events as config
     * params, not as tags.
     */
    @Override
    public void sendAdvertisingEvent(final String eventName, final Parameters properties) {
        if (eventSender != null) {
            Event event = new Event(eventName, prepareTags(properties, eventName), Event.Type.advertising);
            // commonConfiguration is read when this call runs, so updateConfiguration calls made
            // before it are included in this event's params.
            event.addConfigParams(commonConfiguration.getCommonParams());
            eventSender.addEvent(event);
        }
    }

    /**
     * Both the sender and the field are updated only after init. A call made earlier is dropped,
     * and commonConfiguration keeps its previous instance. The same object goes to both, so later
     * updateConfiguration calls edit the instance the sender was given.
     */
    @Override
    public void setCommonConfiguration(Configuration params) {
        if (eventSender != null) {
            eventSender.setConfiguration(params);
            commonConfiguration = params;
        }
    }

    /**
     * Not gated on init. Before setCommonConfiguration runs, it edits the default instance, which
     * the sender never received but sendAdvertisingEvent still merges. It is skipped only when
     * commonConfiguration is null, which can happen only if setCommonConfiguration was given null.
     */
    @Override
    public void updateConfiguration(String key, String value) {
        if (commonConfiguration != null) {
            commonConfiguration.addCommonParam(key, value);
        }
    }

    //Unused methods from interface
    @Override
    public void setCM(boolean state) {
        ;
    }

    @Override
    public void setSilentUser(String appId) {
        ;
    }

    @Override
    public void setBelbetec(boolean state) {
        ;
    }

    /**
     * No-op before init; otherwise pauses the sender. start() is the only method here that resumes
     * it.
     */
    @Override
    public void stop() {
        if (eventSender != null) {
            eventSender.pause();
        }

    }

    /**
     * Counterpart of stop(), and likewise a no-op before init.
     */
    @Override
    public void start() {
        if (eventSender != null) {
            eventSender.resume();
        }
    }

    /**
     * Builds a new map on each call, so events never share a tag map. A property is copied only
     * when set: object getters count as unset when null, errorCode, bitrateSwitches and
     * totalTraffic when -1, and duration, adDuration and bufferSize when 0. A later put under the
     * same key replaces an earlier one, which affects media_id, session_id and content_title. The
     * HashMap does not keep insertion order; only the log dump does.
     */
    private HashMap<String, String> prepareTags(final Parameters properties, String eventName) {
        HashMap<String, String> tagMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        // The event name appears only in the log text and never becomes a tag.
        sb.append("evn =" + eventName + "\n");

        if (properties.getScreenId() != null) {
            tagMap.put("screen_id", properties.getScreenId());
            sb.append("screenId=" + properties.getScreenId() + "\n");
        }

        if (properties.getLoginType() != null) {
            tagMap.put("login_type", properties.getLoginType());
            sb.append("LoginType = " + properties.getLoginType() + "\n");
        }

        if (properties.getScreenType() != null) {
            tagMap.put("screen_type", properties.getScreenType());
            sb.append("screenType=" + properties.getScreenType() + "\n");
        }
        if (properties.getElementId() != null) {
            tagMap.put("element_id", properties.getElementId());
            sb.append("elementId=" + properties.getElementId() + "\n");
        }
        if (properties.getPopupId() != null) {
            tagMap.put("popup_id", properties.getPopupId());
            sb.append("popupId=" + properties.getPopupId() + "\n");
        }
        if (properties.getValue() != null) {
            tagMap.put("value", properties.getValue());
            sb.append("value=" + properties.getValue() + "\n");
        }
        if (properties.getLastBitrate() != null) {
            tagMap.put("last_bitrate", properties.getLastBitrate());
            sb.append("last_bitrate=" + properties.getLastBitrate() + "\n");
        }
        if (properties.getBannerId() != null) {
            tagMap.put("banner_id", properties.getBannerId());
            sb.append("bannerId=" + properties.getBannerId() + "\n");
        }
        if (properties.getMediaId() != null) {
            tagMap.put("media_id", properties.getMediaId());
            sb.append("mediaId=" + properties.getMediaId() + "\n");
        }
        // errorCode is numeric, with -1 meaning unset, so a code of 0 is still sent. The string
        // concatenation turns a code such as 404 into "404".
        if (properties.getErrorCode() != -1) {
            tagMap.put("error_code", "" + properties.getErrorCode());
            sb.append("errorCode=" + properties.getErrorCode() + "\n");
        }
        if (properties.getErrorName() != null) {
            tagMap.put("error_name", properties.getErrorName());
            sb.append("errorName=" + properties.getErrorName() + "\n");
        }
        if (properties.getErrorDescription() != null) {
            tagMap.put("error_description", properties.getErrorDescription());
            sb.append("errorDescription=" + properties.getErrorDescription() + "\n");
        }
        if (properties.getErrorSource() != null) {
            tagMap.put("error_source", properties.getErrorSource());
            sb.append("errorSource=" + properties.getErrorSource() + "\n");
        }
        if (properties.getContentTitle() != null) {
            tagMap.put("content_title", properties.getContentTitle());
            sb.append("contentTitle=" + properties.getContentTitle() + "\n");
        }
        if (properties.getSubscriptionStatus() != null) {
            tagMap.put("subscription_status", properties.getSubscriptionStatus());
            sb.append("subscriptionStatus=" + properties.getSubscriptionStatus() + "\n");
        }
        if (properties.getViewMode() != null) {
            tagMap.put("view_mode", properties.getViewMode());
            sb.append("viewMode=" + properties.getViewMode() + "\n");
        }
        if (properties.getProductOffer() != null) {
            tagMap.put("product_offer", properties.getProductOffer());
            sb.append("productOffer=" + properties.getProductOffer() + "\n");
        }
        if (properties.getDeveloperMessage() != null) {
            tagMap.put("developer_message", properties.getDeveloperMessage());
            sb.append("developerMessage=" + properties.getDeveloperMessage() + "\n");
        }
        if (properties.getMoreInfo() != null) {
            tagMap.put("more_info", properties.getMoreInfo());
            sb.append("moreInfo=" + properties.getMoreInfo() + "\n");
        }
        if (properties.getControlId() != null) {
            tagMap.put("control_id", properties.getControlId());
            sb.append("controlId=" + properties.getControlId() + "\n");
        }
        if (properties.getContentId() != null) {
            tagMap.put("content_id", properties.getContentId());
            sb.append("contentId=" + properties.getContentId() + "\n");
        }
        if (properties.getItemId() != null) {
            tagMap.put("item_id", properties.getItemId());
            sb.append("itemId=" + properties.getItemId() + "\n");
        }
        if (properties.getItype() != null) {
            tagMap.put("itype", properties.getItype());
            sb.append("itype=" + properties.getItype() + "\n");
        }
        if (properties.getSearchKeyword() != null) {
            tagMap.put("search_keyword", properties.getSearchKeyword());
            sb.append("searchKeyword=" + properties.getSearchKeyword() + "\n");
        }
        // This reuses the "media_id" key already filled from getMediaId(). Because it runs later,
        // getElveToId() replaces that value whenever both are non-null.
        if (properties.getElveToId() != null) {
            tagMap.put("media_id", properties.getElveToId());
            sb.append("elveToId=" + properties.getElveToId() + "\n");
        }
        if (properties.getPosition() != null) {
            tagMap.put("position", properties.getPosition());
            sb.append("position=" + properties.getPosition() + "\n");
        }
        if (properties.getPositionFrom() != null) {
            tagMap.put("position_from", properties.getPositionFrom());
            sb.append("positionFrom=" + properties.getPositionFrom() + "\n");
        }
        if (properties.getPositionTo() != null) {
            tagMap.put("position_to", properties.getPositionTo());
            sb.append("positionTo=" + properties.getPositionTo() + "\n");
        }
        if (properties.getActionType() != null) {
            tagMap.put("action_type", properties.getActionType());
            sb.append("actionType=" + properties.getActionType() + "\n");
        }
        // -1 marks both traffic counters as unset, so a real count of 0 is still sent as "0".
        if (properties.getBitrateSwitches() != -1) {
            tagMap.put("bitrate_switches", "" + properties.getBitrateSwitches());
            sb.append("bitrateSwitches=" + properties.getBitrateSwitches() + "\n");
        }
        if (properties.getTotalTraffic() != -1) {
            tagMap.put("total_traffic", "" + properties.getTotalTraffic());
            sb.append("totalTraffic=" + properties.getTotalTraffic() + "\n");
        }
        if (properties.getAppName() != null) {
            tagMap.put("app_name", properties.getAppName());
            sb.append("appName=" + properties.getAppName() + "\n");
        }
        if (properties.getStartPosition() != null) {
            tagMap.put("startPosition", properties.getStartPosition());
            sb.append("startPosition=" + properties.getStartPosition() + "\n");
        }
        if (properties.getServer() != null) {
            tagMap.put("server", properties.getServer());
            sb.append("server=" + properties.getServer() + "\n");
        }
        if (properties.getCdn() != null) {
            tagMap.put("cdn", properties.getCdn());
            sb.append("cdn=" + properties.getCdn() + "\n");
        }
        if (properties.getUserId() != null) {
            tagMap.put("user_id", properties.getUserId());
            sb.append("UserId=" + properties.getUserId() + "\n");
        }
        if (properties.getDeviceType() != null) {
            tagMap.put("device_type", properties.getDeviceType());
            sb.append("DeviceType=" + properties.getDeviceType() + "\n");
        }
        if (properties.getDeviceInfo() != null) {
            tagMap.put("device_info", properties.getDeviceInfo());
            sb.append("DeviceInfo=" + properties.getDeviceInfo() + "\n");
        }
        // session_id is written here from getSid() and again further down from getSessionId().
        // When both are non-null, the later value is the one sent.
        if (properties.getSid() != null) {
            tagMap.put("session_id", properties.getSid());
            sb.append("SessionId =" + properties.getSid() + "\n");
        }
        if (properties.getStoreServer() != null) {
            tagMap.put("store_server", properties.getStoreServer());
            sb.append("storeServer = " + properties.getStoreServer() + "\n");
        }
        if (properties.getNewProducts() != null) {
            tagMap.put("added_products_offers", properties.getNewProducts());
            sb.append("added_products_offers = " + properties.getNewProducts() + "\n");
        }
        if (properties.getDeletedProducts() != null) {
            tagMap.put("removed_products_offers", properties.getDeletedProducts());
            sb.append("removed_products_offers = " + properties.getDeletedProducts() + "\n");
        }
        // Replaces the session_id taken from getSid() when both are present. Both log lines use
        // the same SessionId label, so the dump can show two values while the map holds one.
        if (properties.getSessionId() != null) {
            tagMap.put("session_id", properties.getSessionId());
            sb.append("SessionId =" + properties.getSessionId() + "\n");
        }
        if (properties.getScreenMode() != null) {
            tagMap.put("screen_mode", properties.getScreenMode());
            sb.append("ScreenMode =" + properties.getScreenMode() + "\n");
        }
        if (properties.getLanguage() != null) {
            tagMap.put("language", properties.getLanguage());
            sb.append("Language =" + properties.getLanguage() + "\n");
        }
        if (properties.getMediaSessionId() != null) {
            tagMap.put("media_session_id", properties.getMediaSessionId());
            sb.append("MediaSessionId =" + properties.getMediaSessionId() + "\n");
        }
        // The null check is needed because String.valueOf on a null object yields the text "null"
        // rather than failing. A set value such as 1500 becomes "1500".
        if (properties.getBitrate() != null) {
            tagMap.put("bitrate", String.valueOf(properties.getBitrate()));
            sb.append("Bitrate =" + properties.getBitrate() + "\n");
        }
        if (properties.getCurStream() != null) {
            tagMap.put("cur_stream", properties.getCurStream());
            sb.append("CurStream =" + properties.getCurStream() + "\n");
        }
        // Zero counts as unset here, so a duration of exactly 0 produces no duration tag.
        if (properties.getDuration() != 0) {
            tagMap.put("duration", String.valueOf(properties.getDuration()));
            sb.append("Duration =" + properties.getDuration() + "\n");
        }
        if (properties.getBufferTime() != null) {
            tagMap.put("buffer_time", String.valueOf(properties.getBufferTime()));
            sb.append("BufferTime =" + properties.getBufferTime() + "\n");
        }
        if (properties.getBytes() != null) {
            tagMap.put("bytes", String.valueOf(properties.getBytes()));
            sb.append("Bytes =" + properties.getBytes() + "\n");
        }
        if (properties.getDelay() != null) {
            tagMap.put("delay", properties.getDelay());
            sb.append("Delay =" + properties.getDelay() + "\n");
        }
        if (properties.getControlAction() != null) {
            tagMap.put("control_action", properties.getControlAction());
            sb.append("ControlAction =" + properties.getControlAction() + "\n");
        }

        if (properties.getControlTarget() != null) {
            tagMap.put("control_target", properties.getControlTarget());
            sb.append("ControlTarget =" + properties.getControlTarget() + "\n");
        }
        if (properties.getExtAppName() != null) {
            tagMap.put("ext_app_name", properties.getExtAppName());
            sb.append("ext_app_name =" + properties.getExtAppName() + "\n");
        }
        if (properties.getProductOfferResult() != null) {
            tagMap.put("product_offer_result", properties.getProductOfferResult());
            sb.append("ProductOfferResult =" + properties.getProductOfferResult() + "\n");
        }
        // The tag value gets a pos_ prefix but the log shows the bare value. For example, position
        // 3 is sent as "pos_3" and logged as "RelatedPosition =3".
        if (properties.getRelatedPosition() != null) {
            tagMap.put("related_position", "pos_" + properties.getRelatedPosition());
            sb.append("RelatedPosition =" + properties.getRelatedPosition() + "\n");
        }
        if (properties.getRelatedItemId() != null) {
            tagMap.put("related_item_id", properties.getRelatedItemId());
            sb.append("RelatedItemId =" + properties.getRelatedItemId() + "\n");
        }
        if (properties.getAdId() != null) {
            tagMap.put("ad_id", properties.getAdId());
            sb.append("AdId =" + properties.getAdId() + "\n");
        }
        // As with duration, an ad duration of 0 is treated as unset and omitted.
        if (properties.getAdDuration() != 0) {
            tagMap.put("ad_duration", String.valueOf(properties.getAdDuration()));
            sb.append("AdDuration =" + properties.getAdDuration() + "\n");
        }
        if (properties.getAdLevel() != null) {
            tagMap.put("ad_level", properties.getAdLevel());
            sb.append("AdLevel =" + properties.getAdLevel() + "\n");
        }
        if (properties.getAdType() != null) {
            tagMap.put("ad_type", properties.getAdType());
            sb.append("AdType =" + properties.getAdType() + "\n");
        }
        if (properties.getAdZone() != null) {
            tagMap.put("ad_zone", properties.getAdZone());
            sb.append("AdZone =" + properties.getAdZone() + "\n");
        }
        if (properties.getRecomendationItemId() != null) {
            tagMap.put("recommendation_item_id", properties.getRecomendationItemId());
            sb.append("RecommendationItemId =" + properties.getRecomendationItemId() + "\n");
        }
        if (properties.getRecomendationPosition() != null) {
            tagMap.put("recommendation_position", properties.getRecomendationPosition());
            sb.append(" =" + properties.getRecomendationPosition() + "\n");
        }
        if (properties.getFromTime() != null) {
            tagMap.put("from_time", properties.getFromTime());
            sb.append("FromTime =" + properties.getFromTime() + "\n");
        }
        if (properties.getToTime() != null) {
            tagMap.put("to_time", properties.getToTime());
            sb.append("ToTime =" + properties.getToTime() + "\n");
        }
        if (properties.getActionResult() != null) {
            tagMap.put("action_result", properties.getActionResult());
            sb.append("ActionResult =" + properties.getActionResult() + "\n");
        }
        if (properties.getPurchaseId() != null) {
            tagMap.put("purchase_id", properties.getPurchaseId());
            sb.append("PurchaseId =" + properties.getPurchaseId() + "\n");
        }
        if (properties.getProductName() != null) {
            tagMap.put("product_name", properties.getProductName());
            sb.append("ProductName =" + properties.getProductName() + "\n");
        }
        if (properties.getProductId() != null) {
            tagMap.put("product_id", properties.getProductId());
            sb.append("ProductId =" + properties.getProductId() + "\n");
        }
        if (properties.getCurBitrate() != null) {
            tagMap.put("cur_bitrate", properties.getCurBitrate());
            sb.append("CurBitrate =" + properties.getCurBitrate() + "\n");
        }
        if (properties.getTarBitrate() != null) {
            tagMap.put("tar_bitrate", properties.getTarBitrate());
            sb.append("TarBitrate =" + properties.getTarBitrate() + "\n");
        }
        if (properties.getCurSubtitleLang() != null) {
            tagMap.put("cur_subtitle_lang", properties.getCurSubtitleLang());
            sb.append("CurSubtitleLang =" + properties.getCurSubtitleLang() + "\n");
        }
        if (properties.getTarSubtitleLang() != null) {
            tagMap.put("tar_subtitle_lang", properties.getTarSubtitleLang());
            sb.append("TarSubtitleLang =" + properties.getTarSubtitleLang() + "\n");
        }
        if (properties.getCurAudioLang() != null) {
            tagMap.put("cur_audio_lang", properties.getCurAudioLang());
            sb.append("CurAudioLang =" + properties.getCurAudioLang() + "\n");
        }
        if (properties.getTarAudioLang() != null) {
            tagMap.put("tar_audio_lang", properties.getTarAudioLang());
            sb.append("TarAudioLang =" + properties.getTarAudioLang() + "\n");
        }
        if (properties.getTarScreenMode() != null) {
            tagMap.put("tar_screen_mode", properties.getTarScreenMode());
            sb.append("TarScreenMode =" + properties.getTarScreenMode() + "\n");
        }
        if (properties.getBannerTarget() != null) {
            tagMap.put("banner_target", properties.getBannerTarget());
            sb.append("BannerTarget =" + properties.getBannerTarget() + "\n");
        }
        if (properties.getDeviceId() != null) {
            tagMap.put("device_id", properties.getDeviceId());
            sb.append("DeviceID =" + properties.getDeviceId() + "\n");
        }
        // Converted with String.valueOf because the getter's value is not already a String; the
        // null check keeps the text "null" out of the map.
        if (properties.getScreenReadyTime() != null) {
            tagMap.put("screen_ready_time", String.valueOf(properties.getScreenReadyTime()));
            sb.append("ScreenReadyTime = " + properties.getScreenReadyTime() + "\n");
        }
        if (properties.getOldVersion() != null) {
            tagMap.put("old_version", properties.getOldVersion());
            sb.append("old_version= " + properties.getOldVersion() + "\n");
        }
        if (properties.getActualMaxBitrate() != null) {
            tagMap.put("actual_max_bitrate", String.valueOf(properties.getActualMaxBitrate()));
            sb.append("actual_max_bitrate= " + properties.getActualMaxBitrate() + "\n");
        }
        if (properties.getJump() != null) {
            tagMap.put("jump", String.valueOf(properties.getJump()));
            sb.append("jump= " + properties.getJump() + "\n");
        }

        if (properties.getBufferRatio() != null) {
            tagMap.put("buffer_ratio", String.valueOf(properties.getBufferRatio()));
            sb.append("buffer_ratio= " + properties.getBufferRatio() + "\n");
        }
        // intValue() drops any fractional part before sending. If the value holds 4.7, the tag is
        // "4" while the log line shows 4.7.
        if (properties.getQos() != null) {
            tagMap.put("qos", String.valueOf(properties.getQos().intValue()));
            sb.append("qos= " + properties.getQos() + "\n");
        }

        if (properties.getStreamTime() != null) {
            tagMap.put("stream_time", String.valueOf(properties.getStreamTime()));
            sb.append("stream_time= " + properties.getStreamTime() + "\n");
        }

        if (properties.getMaxBitrate() != null) {
            tagMap.put("max_bitrate", properties.getMaxBitrate());
            sb.append("max_bitrate= " + properties.getMaxBitrate() + "\n");
        }

        if (properties.getMinBitrate() != null) {
            tagMap.put("min_bitrate", properties.getMinBitrate());
            sb.append("min_bitrate= " + properties.getMinBitrate() + "\n");
        }

        if (properties.getStreamingServerId() != null) {
            tagMap.put("streaming_server_id", properties.getStreamingServerId());
            sb.append("streaming_server_id= " + properties.getStreamingServerId() + "\n");
        }

        if (properties.getRelatedMethod() != null) {
            tagMap.put("related_method", properties.getRelatedMethod());
            sb.append("related_method= " + properties.getRelatedMethod() + "\n");
        }

        if (properties.getClickToMedia() != null) {
            tagMap.put("click_to_media", properties.getClickToMedia());
            sb.append("click_to_media= " + properties.getClickToMedia() + "\n");
        }
        if (properties.getCached() != null) {
            tagMap.put("cached", String.valueOf(properties.getCached()));
            sb.append("cached= " + properties.getCached() + "\n");
        }
        if (properties.getPlaybackUrl() != null) {
            tagMap.put("playback_url", properties.getPlaybackUrl());
            sb.append("playback_url= " + properties.getPlaybackUrl() + "\n");
        }
        if (properties.getStopCause() != null) {
            tagMap.put("stop_cause", properties.getStopCause());
            sb.append("stop_cause= " + properties.getStopCause() + "\n");
        }
        if (properties.getViewingDevice() != null) {
            tagMap.put("viewing_device", properties.getViewingDevice());
            sb.append("viewing_device= " + properties.getViewingDevice() + "\n");
        }
        // A null result omits the tag; any other value is sent as its String.valueOf text, such as
        // "true" or "false".
        if (properties.isAutoplay() != null) {
            tagMap.put("auto_play", String.valueOf(properties.isAutoplay()));
            sb.append("auto_play= " + properties.isAutoplay() + "\n");
        }
        if (properties.getAmsUrl() != null) {
            tagMap.put("ams_url", properties.getAmsUrl());
            sb.append("ams_url= " + properties.getAmsUrl() + "\n");
        }
        if (properties.getContext() != null) {
            tagMap.put("context", properties.getContext());
            sb.append("context= " + properties.getContext() + "\n");
        }
        if (properties.getUserAction() != null) {
            tagMap.put("user_action", properties.getUserAction());
            sb.append("user_action= " + properties.getUserAction() + "\n");
        }
        // From here on, each key is named once in a local variable, so the tag key and the label
        // in the log line always match.
        if (properties.getMKTCampaignId() != null) {
            String key = "mkt_campaign_id";
            tagMap.put(key, properties.getMKTCampaignId());
            sb.append(key + " = " + properties.getMKTCampaignId() + "\n");
        }
        if (properties.getMKTAudience() != null) {
            String key = "mkt_audience";
            tagMap.put(key, properties.getMKTAudience());
            sb.append(key + " = " + properties.getMKTAudience() + "\n");
        }
        if (properties.getMKTMessageId() != null) {
            String key = "mkt_message_id";
            tagMap.put(key, properties.getMKTMessageId());
            sb.append(key + " = " + properties.getMKTMessageId() + "\n");
        }
        if (properties.getMKTDistribution() != null) {
            String key = "mkt_distribution";
            tagMap.put(key, properties.getMKTDistribution());
            sb.append(key + " = " + properties.getMKTDistribution() + "\n");
        }

        if (properties.getUserActionTarget() != null) {
            String key = "user_action_target";
            tagMap.put(key, properties.getUserActionTarget());
            sb.append(key + " = " + properties.getUserActionTarget() + "\n");
        }
        if (properties.getResultOfClick() != null) {
            String key = "result_of_click";
            tagMap.put(key, properties.getResultOfClick());
            sb.append(key + " = " + properties.getResultOfClick() + "\n");
        }
        if (properties.getOfferId() != null) {
            String key = "offer_id";
            tagMap.put(key, properties.getOfferId());
            sb.append(key + " = " + properties.getOfferId() + "\n");
        }
        // The value passes through a float before String.valueOf, so it always has a decimal part:
        // a buffer size of 3 is sent as "3.0", and 2.5 as "2.5".
        if (properties.getBufferSize() != 0) {
            String key = "sys_player_buffer";
            float bufferSize = properties.getBufferSize();
            tagMap.put(key, String.valueOf(bufferSize));
            sb.append(key + " = " + properties.getBufferSize() + "\n");
        }
        // The document status is stored as text through String.valueOf, so the map keeps its
        // String-only values.
        if (properties.getPdpaDocStatus() != null) {
            String key = "doc_status";
            tagMap.put(key, String.valueOf(properties.getPdpaDocStatus()));
            sb.append(key + "=" + properties.getPdpaDocStatus() + "\n");
        }
        if (properties.getPdpaDocVersion() != null) {
            String key = "doc_version";
            tagMap.put(key, String.valueOf(properties.getPdpaDocVersion()));
            sb.append(key + "=" + properties.getPdpaDocVersion() + "\n");
        }
        // Stored under content_title, so when set it replaces any value taken from
        // getContentTitle() earlier in this method.
        if (properties.getPdpaDocType() != null) {
            String key = "content_title";
            tagMap.put(key, String.valueOf(properties.getPdpaDocType()));
            sb.append(key + "=" + properties.getPdpaDocType() + "\n");
        }
        if (properties.getPdpaDocLanguage() != null) {
            String key = "doc_lang";
            tagMap.put(key, properties.getPdpaDocLanguage());
            sb.append(key + "=" + properties.getPdpaDocLanguage() + "\n");
        }

        // System parameters
        String key = "sys_ram_total";
        // These readings are added on every call, whatever the Parameters hold, so each event pays
        // for the memory, CPU and storage lookups and reflects the moment it was built. context
        // must be non-null here, which the callers' eventSender checks ensure.
        String value = String.valueOf(AnalyticUtils.getDeviceUsedMemoryKb(context));
        tagMap.put(key, value);
        sb.append(key + " = " + value + "\n");

        // Unlike the reading above, the app memory, CPU and storage lookups take no context
        // argument.
        key = "sys_ram_app";
        value = String.valueOf(AnalyticUtils.getAppUsedMemoryKb());
        tagMap.put(key, value);
        sb.append(key + " = " + value + "\n");

        key = "sys_cpu_total";
        value = String.valueOf(AnalyticUtils.getCpuUsage());
        tagMap.put(key, value);
        sb.append(key + " = " + value + "\n");

        key = "sys_disc_total";
        value = String.valueOf(AnalyticUtils.getStorageUsedSpaceKb());
        tagMap.put(key, value);
        sb.append(key + " = " + value + "\n");

        key = "network";
        // The network type is stored under the key network but logged with the label NetworkType.
        value = AnalyticNetworkUtils.getNetworkType(context);
        tagMap.put(key, value);
        sb.append("NetworkType=" + value + "\n");

        // The dashed line closes each dump, so the tags of one event are easy to tell apart from
        // the next in the log.
        sb.append("---------------------------------------------------------------\n");
        // The whole multi-line dump goes out in one debug call, so its lines stay together in the
        // log.
        Logger.debug(TAG, sb.toString());
        return tagMap;
    }
}
