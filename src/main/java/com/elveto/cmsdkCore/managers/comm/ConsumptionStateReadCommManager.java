/*
 * Builds the session request that reads stored playback positions, asking for them in seconds and
 * adding the id namespace when one is configured.
 */
package com.elveto.cmsdkCore.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdkCore.configuration.Configuration;

import java.util.Map;

/**
 * ConsumptionState.Read: the stored positions of one media, or of every media of a kind when no
 * media id is given.
 */
public class ConsumptionStateReadCommManager extends SessionCommManager {

    /**
     * May be null or empty; the "media_id" key is then left out and the read covers the whole
     * kind.
     */
    private final String mediaId;
    private final String mediaKind;

    public ConsumptionStateReadCommManager(String mediaId, String mediaKind) {
        super();
        this.mediaId = mediaId;
        this.mediaKind = mediaKind;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        if (!TextUtils.isEmpty(mediaId)) {
            lDescriptor.put("media_id", mediaId);
        }
        // Always sent, so even a single-media read names its kind.
        lDescriptor.put("media_kind", mediaKind);
        // The reply's locations are therefore in seconds; the reader converts them to ms.
        lDescriptor.put("metric", "seconds");
        // Added only when the configured namespace is non-empty.
        if (!TextUtils.isEmpty(Configuration.getIdNamespace())) {
            lDescriptor.put("media_id_ns", Configuration.getIdNamespace());
        }
        return lDescriptor;
    }
}
