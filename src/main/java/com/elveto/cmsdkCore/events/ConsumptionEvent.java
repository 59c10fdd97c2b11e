package com.elveto.cmsdkCore.events;

import android.text.TextUtils;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.EventManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The playing of one media, from start to stop. While it plays, its position is kept on the
 * device (so it survives a restart); when it stops, the event is reported and, once the media has
 * played for at least the minimum consumption time, its position is stored on the server as the
 * media's consumption state (the resume point).
 */
public class ConsumptionEvent extends Event {

    private static final long serialVersionUID = 1L;

    private final String mediaId;
    private final String mediaKind;
    private final CMSDKTypes.ConsumptionType consumptionType;
    private final String mediaIdNamespace;
    private final int lifeTimeDays;

    private long duration;
    private long startPosition;
    private long position;
    private boolean started = false;
    private boolean complete = false;

    /**
     * @param mediaIdNamespace the namespace of the id; null for the SDK's setting
     * @param duration         the media's duration
     * @param lifeTimeDays     how long the server keeps the position; 0 or less for its default
     */
    public ConsumptionEvent(String mediaId, CMSDKTypes.ContentType contentType, CMSDKTypes.ConsumptionType consumptionType,
                            String mediaIdNamespace, HashMap<String, String> tags, int duration, int lifeTimeDays) {
        this(mediaId, contentType.name(), consumptionType, mediaIdNamespace, tags, duration, lifeTimeDays);
    }

    ConsumptionEvent(String mediaId, String mediaKind, CMSDKTypes.ConsumptionType consumptionType,
                     String mediaIdNamespace, Map<String, String> tags, long duration, int lifeTimeDays) {
        super("consumption", tags);
        this.mediaId = mediaId;
        this.mediaKind = mediaKind;
        this.consumptionType = consumptionType;
        this.mediaIdNamespace = TextUtils.isEmpty(mediaIdNamespace) ? Configuration.getIdNamespace() : mediaIdNamespace;
        this.duration = duration;
        this.lifeTimeDays = lifeTimeDays;
    }

    @Override
    public String getKey() {
        return "ConsumptionEvent";
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaKind() {
        return mediaKind;
    }

    /**
     * @return the position reached, in ms
     */
    public long getPosition() {
        return position;
    }

    public int getLifeTimeDays() {
        return lifeTimeDays;
    }

    public String getMediaIdNamespace() {
        return mediaIdNamespace;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * @param position where the playing starts, in ms
     */
    public void start(long position) {
        this.startPosition = position;
        this.position = position;
        this.started = true;
        EventManager.getInstance().startActiveConsumptionEvent(this);
    }

    public void update(long duration, long position) {
        this.duration = duration;
        this.position = position;
        EventManager.getInstance().serializeUpdatedConsumptionEvent(this);
    }

    public void stop(long duration, long position, boolean complete) {
        stop(duration, position, complete, null);
    }

    /**
     * Reports the event. A completed media is stored with position 0, so that it plays again from
     * the start.
     */
    public void stop(long duration, long position, boolean complete, HashMap<String, String> tags) {
        this.duration = duration;
        this.position = position;
        this.complete = complete;
        addTags(tags);
        EventManager.getInstance().stopActiveConsumptionEvent(this);

        long playedSeconds = Math.abs(position - startPosition) / 1000L;
        if (complete || playedSeconds >= PersistentConfiguration.getInstance().getRecordForIntervalDelaySeconds()) {
            if (complete) {
                this.position = 0;
            }
            EventManager.getInstance().reportConsumptionPosition(this);
        }
    }

    @Override
    protected void fillData(Map<Object, Object> data) {
        data.put("media_id", mediaId);
        data.put("media_kind", mediaKind);
        data.put("consumption_type", consumptionType == null ? null : consumptionType.name());
        data.put("duration", duration);
        data.put("start_position", startPosition);
        data.put("position", position);
        data.put("complete", complete);
        if (!TextUtils.isEmpty(mediaIdNamespace) && !MediaEvent.NOTIFICATION_KIND.equals(mediaKind)) {
            data.put("media_id_ns", mediaIdNamespace);
        }
    }
}
