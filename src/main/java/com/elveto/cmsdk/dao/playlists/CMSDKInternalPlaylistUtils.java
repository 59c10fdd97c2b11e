/*
 * Gives SDK code outside the playlist objects access to their package-private parts. It builds
 * items through PlaylistItem's package-private constructor, sets a playlist's id and items, and
 * reads or clears the nameChanged and itemsChanged flags that Playlist keeps.
 */
package com.elveto.cmsdk.dao.playlists;

import com.elveto.cmsdkCore.CMSDKTypes;

import java.util.ArrayList;

/**
 * What the SDK itself changes on playlists: ids and items from the server, and the change flags.
 */
public class CMSDKInternalPlaylistUtils {

    public static PlaylistItem createInternalPlaylistItem(long id, String name, CMSDKTypes.ContentType contentType,
                                                          long thirdPartyId, String thirdPartyType) {
        return new PlaylistItem(id, name, contentType, thirdPartyId, thirdPartyType);
    }

    /**
     * Items from the server already match what is stored, so the items flag is cleared after
     * setItems. setItems also sets itemCount to the list size.
     */
    public static void setInternalPlaylistItems(Playlist playlist, ArrayList<PlaylistItem> items) {
        playlist.setItems(items);
        playlist.itemsChanged = false;
    }

    public static void setPlaylistIdOnCreate(Playlist playlist, long id) {
        playlist.setId(id);
    }

    /**
     * Clears both flags together, so the next update sends nothing unless name or items change
     * again.
     */
    public static void resetPlaylistFlags(Playlist playlist) {
        playlist.nameChanged = false;
        playlist.itemsChanged = false;
    }

    public static boolean nameChanged(Playlist playlist) {
        return playlist.nameChanged;
    }

    public static boolean itemsChanged(Playlist playlist) {
        return playlist.itemsChanged;
    }
}
