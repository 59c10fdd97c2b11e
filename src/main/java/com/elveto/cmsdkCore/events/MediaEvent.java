/*
 * Event about one media item, or about one of the SDK's own notifications when its kind is
 * "notification". It sends the media id and kind and, for media only, the id namespace set in
 * Configuration.
 */
package com.elveto.cmsdkCore.events;

import android.text.TextUtils;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.configuration.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * An event about one media (or, inside the SDK, one notification).
 */
public class MediaEvent extends Event {

    private static final long serialVersionUID = 1L;

    public enum EventTypes {
        open
    }

    /** Events the SDK reports about its own messages. */
    public enum CMSDKInternalEventTypes {
        msg_open,
        msg_delete,
        msg_received
    }

    /**
     * Kind used by the SDK for its own notifications; shared with ConsumptionEvent and
     * CMSDKInternalEventUtils, so it is package-private.
     */
    static final String NOTIFICATION_KIND = "notification";

    private final String mediaId;
    private final String mediaKind;
    private final String mediaIdNamespace;

    public MediaEvent(String contentId, CMSDKTypes.ContentType contentType, String eventName, HashMap<String, String> tags) {
        this(contentId, contentType.name(), eventName, tags);
    }

    MediaEvent(String contentId, String mediaKind, String eventName, Map<String, String> tags) {
        super(eventName, tags);
        this.mediaId = contentId;
        this.mediaKind = mediaKind;
        // Notification events get no namespace, so fillData leaves "media_id_ns" out for them.
        this.mediaIdNamespace = NOTIFICATION_KIND.equals(mediaKind) ? null : Configuration.getIdNamespace();
    }

    /**
     * A media id must be given and must not be blank.
     */
    public static boolean checkValidMediaId(String mediaId) {
        // trim() rejects blank ids: "  " gives false, while " a " gives true and is kept
        // untrimmed.
        return !TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(mediaId.trim());
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaKind() {
        return mediaKind;
    }

    @Override
    public String getKey() {
        return "MediaEvent";
    }

    @Override
    protected void fillData(Map<Object, Object> data) {
        data.put("media_id", mediaId);
        data.put("media_kind", mediaKind);
        // An empty namespace from Configuration is also left out, not sent as an empty field.
        if (!TextUtils.isEmpty(mediaIdNamespace)) {
            data.put("media_id_ns", mediaIdNamespace);
        }
    }
}
