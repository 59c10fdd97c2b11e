/*
 * Builds the session request that reads the tags of a list of media: each media becomes an item
 * with its id and kind, with an optional tag-name filter and id namespace.
 */
package com.elveto.cmsdkCore.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.tags.MediaItemHolder;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MediaTag.py ReadAll: every tag of the given media, the user's own values and the totals.
 */
public class MediaTagReadAllCommManager extends SessionCommManager {

    /**
     * May be null; an empty "items" array is then sent.
     */
    private final List<MediaItemHolder> mediaItemHolders;
    private final List<String> tagsFilter;

    public MediaTagReadAllCommManager(List<MediaItemHolder> mediaItemHolders, List<String> tagsFilter) {
        super();
        this.mediaItemHolders = mediaItemHolders;
        this.tagsFilter = tagsFilter;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        // "items" is always present, even when empty.
        JSONArray lItems = new JSONArray();
        if (mediaItemHolders != null) {
            for (MediaItemHolder holder : mediaItemHolders) {
                JSONObject lItem = new JSONObject();
                // A JSONException is only printed; the item is still added, possibly without its
                // id or kind.
                try {
                    lItem.put("media_id", holder.getMediaId());
                    lItem.put("media_kind", holder.getMediaKind());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                lItems.put(lItem);
            }
        }
        lDescriptor.put("items", lItems);
        // Null or empty leaves "tags" out, so every tag of each media is read.
        if (tagsFilter != null && !tagsFilter.isEmpty()) {
            lDescriptor.put("tags", new JSONArray(tagsFilter));
        }
        // Added only when the configured namespace is non-empty.
        if (!TextUtils.isEmpty(Configuration.getIdNamespace())) {
            lDescriptor.put("media_id_ns", Configuration.getIdNamespace());
        }
        return lDescriptor;
    }
}
