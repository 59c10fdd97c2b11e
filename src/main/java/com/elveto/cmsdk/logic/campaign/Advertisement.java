package com.elveto.cmsdk.logic.campaign;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.events.MediaEvent;
import com.elveto.cmsdkCore.managers.EventManager;
import com.elveto.cmsdkCore.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The advertisement a campaign places in a zone: an image (or audio/video media) and an optional
 * action link. Its views, plays and clicks are reported as media events of the campaign.
 */
public class Advertisement {

    private static final String TAG = "Advertisement";

    private final String campaignId;
    private final String zone;
    private final String displayInfo;
    private final String mediaType;
    private final String actionUri;

    public Advertisement(String campaignId, String zone, String displayInfo, String mediaType, String actionUri) {
        this.campaignId = campaignId;
        this.zone = zone;
        this.displayInfo = displayInfo;
        this.mediaType = mediaType;
        this.actionUri = actionUri;
    }

    /**
     * Builds one item of a campaign reply: {campaign_id, zone, display_info, media_type,
     * action_uri}; null when campaign id or zone is missing.
     */
    public static Advertisement fromServerItem(Map<?, ?> item) {
        if (item.get("campaign_id") == null || item.get("zone") == null) {
            return null;
        }
        return new Advertisement(item.get("campaign_id").toString(), item.get("zone").toString(),
                item.get("display_info") == null ? null : item.get("display_info").toString(),
                item.get("media_type") == null ? "image" : item.get("media_type").toString(),
                item.get("action_uri") == null ? null : item.get("action_uri").toString());
    }

    public String getZone() {
        return zone;
    }

    /**
     * @return the URL of the image to show
     */
    public String getDisplayInfo() {
        return displayInfo;
    }

    public boolean hasAudioOrVideoMedia() {
        return "audio".equals(mediaType) || "video".equals(mediaType);
    }

    public boolean hasAction() {
        return !TextUtils.isEmpty(actionUri);
    }

    private void report(String eventName) {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("zone", zone);
        EventManager.getInstance().reportEvent(new MediaEvent(campaignId, CMSDKTypes.ContentType.campaign, eventName, tags));
    }

    public void onView() {
        report("view");
    }

    public void onPlay() {
        report("play");
    }

    /**
     * Reports the click and opens the action link.
     */
    public void onAction(Context context) {
        report("click");
        if (!hasAction()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.log(TAG, "onAction " + actionUri, e);
        }
    }
}
