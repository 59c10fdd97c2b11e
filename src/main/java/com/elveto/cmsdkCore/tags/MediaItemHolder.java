/*
 * Identifies one media for a tag read by its id and its content type.
 */
package com.elveto.cmsdkCore.tags;

import com.elveto.cmsdkCore.CMSDKTypes;

/**
 * A media whose tags are to be read.
 */
public class MediaItemHolder {

    private final String mediaId;
    private final CMSDKTypes.ContentType contentType;

    public MediaItemHolder(String mediaId, CMSDKTypes.ContentType contentType) {
        this.mediaId = mediaId;
        this.contentType = contentType;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Returns the enum constant's name, the same form MediaTag sends as media_kind.
     */
    public String getMediaKind() {
        return contentType.name();
    }
}
