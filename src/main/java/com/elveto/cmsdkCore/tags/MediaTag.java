/*
 * Describes one tag on a media, either to write with an int value or to delete. It fills the
 * descriptor that BaseTag.flush sends to the MediaTag.py service.
 */
package com.elveto.cmsdkCore.tags;

import android.text.TextUtils;

import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.configuration.Configuration;

import java.util.Map;

/**
 * A tag the user puts on a media, with an int value (e.g. "favorite" = 1).
 */
public class MediaTag extends BaseTag {

    private static final long serialVersionUID = 1L;

    private final String mediaId;
    private final String mediaKind;

    public MediaTag(String mediaId, CMSDKTypes.ContentType contentType, String tag, int value) {
        // The int is kept as text in the base class and parsed back in fillDescriptor, so the
        // round trip is exact: 5 becomes "5" and then 5 again.
        super(tag, String.valueOf(value), false);
        this.mediaId = mediaId;
        this.mediaKind = contentType.name();
    }

    /**
     * A tag to delete.
     */
    public MediaTag(String mediaId, CMSDKTypes.ContentType contentType, String tag) {
        super(tag, null, true);
        this.mediaId = mediaId;
        this.mediaKind = contentType.name();
    }

    @Override
    public String getTagClassKey() {
        return "MediaTag.py";
    }

    @Override
    protected void fillDescriptor(Map<Object, Object> descriptor) {
        descriptor.put("media_id", mediaId);
        descriptor.put("media_kind", mediaKind);
        descriptor.put("tag", getTagKey());
        if (!isTagToDelete()) {
            descriptor.put("value", Integer.parseInt(getTagValue()));
        }
        // The id namespace is sent only when the configuration has one. Null or empty adds no
        // media_id_ns key.
        if (!TextUtils.isEmpty(Configuration.getIdNamespace())) {
            descriptor.put("media_id_ns", Configuration.getIdNamespace());
        }
    }
}
