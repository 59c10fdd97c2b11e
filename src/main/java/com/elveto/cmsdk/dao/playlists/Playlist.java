package com.elveto.cmsdk.dao.playlists;

import com.elveto.cmsdkCore.CMSDKTypes;

import java.util.ArrayList;

/**
 * A playlist of the user. It remembers whether its name or items changed since the last save, so
 * that an update sends only what changed.
 */
public class Playlist {

    private long id;
    private String name;
    private CMSDKTypes.ContentType itemType;
    private Long dateCreated;
    private int itemCount;
    private ArrayList<PlaylistItem> items = new ArrayList<>();

    boolean nameChanged = false;
    boolean itemsChanged = false;

    /**
     * @param itemType    the kind of the items, or null for any
     * @param dateCreated the creation time, in ms
     */
    public Playlist(long id, String name, CMSDKTypes.ContentType itemType, Long dateCreated, int itemCount) {
        this.id = id;
        this.name = name;
        this.itemType = itemType;
        this.dateCreated = dateCreated;
        this.itemCount = itemCount;
    }

    public long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PlaylistItem> getItems() {
        return items;
    }

    void setItems(ArrayList<PlaylistItem> items) {
        this.items = items;
        this.itemCount = items.size();
    }
}
