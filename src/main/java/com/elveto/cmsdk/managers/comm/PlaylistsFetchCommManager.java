/*
 * Builds the InventorySelect read request for either the list of playlists or the items of one
 * playlist. The constructor decides the shape. No argument fetches all playlists, a content type
 * filters playlists by item_type, and a playlist fetches its rows from playlist_track filtered by
 * playlist_id. Results are ordered by id descending, start at offset 0 and are capped by
 * configured limits. The requested columns depend on whether an id namespace is configured.
 */
package com.elveto.cmsdk.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdk.dao.playlists.Playlist;
import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.CommunicationManager;
import com.elveto.cmsdkCore.util.JSONBuilderUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistsFetchCommManager extends CommunicationManager {

    public static final String WEB_SERVICE_NAME = "InventorySelect";
    public static final String WEB_SERVICE_METHOD = "Read";
    private CMSDKTypes.ContentType contentType;
    private Playlist playlist = null;
    /**
     * True for both one-argument constructors, and then exactly one filter is added, chosen by
     * whether playlist is set.
     */
    private boolean includeFilter = false;

    /**
     * Initiates the communication manager for fetching a list of simple playlists from the server.
     */
    public PlaylistsFetchCommManager() {
        super();
    }

    /**
     * Initiates the communication manager for fetching a list of simple playlists that matches a specific media content type from the server.
     * @param pContentType
     */
    public PlaylistsFetchCommManager(CMSDKTypes.ContentType pContentType) {
        super();
        includeFilter = true;
        this.contentType = pContentType;
    }

    /**
     * Initiates the communication manager for fetching a list of media items assigned to a specific simple playlist from the server.
     * @param pPlaylist
     */
    public PlaylistsFetchCommManager(Playlist pPlaylist) {
        super();
        includeFilter = true;
        this.playlist = pPlaylist;
    }

    @Override
    public Map<Object, Object> createCredentials(String pMethodName) {
        Map<Object, Object> lCredentials = super.createCredentials(pMethodName);
        lCredentials.put("session_id", PersistentConfiguration.getInstance().getSessionID());
        return lCredentials;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        // A non-null playlist switches every later choice to the item query: table, count limit,
        // columns and filter.
        lDescriptor.put("table", playlist != null ? "playlist_track" : "playlist");
        lDescriptor.put("order_dir", "desc");
        lDescriptor.put("order_col", "id");

        boolean idNamespacePresent = !TextUtils.isEmpty(Configuration.getIdNamespace());

        JSONObject lLimitMap = new JSONObject(); // {"count":...,"offset":0}
        JSONArray lFieldsArray = new JSONArray();
        JSONObject lFilterMap = null;
        try {
            // With a playlist the count is getPlaylistsMaxContentNumber(), otherwise it is
            // getPlaylistsMaxNumber(). Offset is always 0, so only the first page is requested.
            lLimitMap.put("count", playlist != null ? Configuration
                    .getPlaylistsMaxContentNumber() : Configuration
                    .getPlaylistsMaxNumber());
            lLimitMap.put("offset", 0);

            String[] lFields;

            // With a namespace, item queries add third_party_id and third_party_type, and playlist
            // queries add item_type.
            if (playlist != null) {

                // Media fetch
                if (idNamespacePresent) {
                    lFields = new String[] { "name",
                            "third_party_id", "id",
                            "kind", "third_party_type"};
                } else {
                    lFields = new String[] { "name",
                            "id", "kind"};

                }
            } else {
                // Playlists fetch
                if (idNamespacePresent) {
                    lFields = new String[] { "name",
                            "item_count", "id",
                            "item_type", "date_created"};
                } else {
                    lFields = new String[] { "name",
                            "item_count",
                            "id", "date_created"};
                }
            }

            lFieldsArray = JSONBuilderUtil.createJSONArray(lFields);

            // The filter is a single equality condition, for example
            // {"op":"=","name":"playlist_id","value":<playlist id>}. The content-type variant uses
            // item_type with the type's string form.
            if (includeFilter) {
                lFilterMap = new JSONObject();
                lFilterMap.put("op", "=");
                if (playlist != null) {
                    lFilterMap.put("name", "playlist_id");
                    lFilterMap.put("value", playlist.getId());
                } else {
                    lFilterMap.put("name", "item_type");
                    lFilterMap.put("value", contentType.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        lDescriptor.put("limit", lLimitMap);
        lDescriptor.put("columns", lFieldsArray);
        if (lFilterMap != null) {
            lDescriptor.put("filter", lFilterMap);
        }
        // Sent whenever a namespace is configured, matching the third-party columns requested
        // above.
        if (idNamespacePresent) {
            lDescriptor.put("media_id_ns", Configuration.getIdNamespace());
        }
        return lDescriptor;
    }

}
