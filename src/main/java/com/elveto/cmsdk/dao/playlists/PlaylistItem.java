/*
 * Immutable entry of a playlist. Its constructor is package-private, so code outside the package
 * creates items through CMSDKInternalPlaylistUtils.createInternalPlaylistItem. Only the id and
 * content type have getters.
 */
package com.elveto.cmsdk.dao.playlists;

import com.elveto.cmsdkCore.CMSDKTypes;

/**
 * A media of a playlist.
 */
public class PlaylistItem {

    private final long id;
    private final String name;
    private final CMSDKTypes.ContentType contentType;
    private final long thirdPartyId;
    private final String thirdPartyType;

    PlaylistItem(long id, String name, CMSDKTypes.ContentType contentType, long thirdPartyId, String thirdPartyType) {
        this.id = id;
        this.name = name;
        this.contentType = contentType;
        this.thirdPartyId = thirdPartyId;
        this.thirdPartyType = thirdPartyType;
    }

    public long getId() {
        return id;
    }

    public CMSDKTypes.ContentType getContentType() {
        return contentType;
    }
}
