/*
 * Builds the Playlist.AppendMedia request. The stored session id goes into the credentials. The
 * descriptor carries the playlist's id, a JSON array with one media id and kind entry per item in
 * list order, and the id namespace when one is configured. The playlist must be non-null when the
 * descriptor is built, since its id is read then.
 */
package com.elveto.cmsdk.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdk.dao.playlists.Playlist;
import com.elveto.cmsdk.dao.playlists.PlaylistItem;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.CommunicationManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Playlist.AppendMedia: adds items at the end of a playlist.
 */
public class PlaylistAppendCommManager extends CommunicationManager {

	private Playlist playlist;
	private ArrayList<PlaylistItem> items;

	public PlaylistAppendCommManager(Playlist pPlaylist, ArrayList<PlaylistItem> pItems) {
		super();
		this.playlist = pPlaylist;
		this.items = pItems;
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
		lDescriptor.put(PlaylistInstanceCommManager.PLAYLIST_ID, playlist.getId());
		JSONArray lJSONArray = new JSONArray();
		// A null item list still sends medialist, as an empty array.
		if (items != null) {
			for (PlaylistItem lPlaylistItem : items) {
				JSONObject lJSONPlaylistItem = new JSONObject();
				try {
					lJSONPlaylistItem.put("media_id", lPlaylistItem.getId());
					lJSONPlaylistItem.put("kind", lPlaylistItem.getContentType().toString());
					lJSONArray.put(lJSONPlaylistItem);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		lDescriptor.put("medialist", lJSONArray);
		// The namespace key is sent only when the configured namespace is non-empty.
		if (!TextUtils.isEmpty(Configuration.getIdNamespace())) {
			lDescriptor.put("media_id_ns", Configuration.getIdNamespace());
		}
		return lDescriptor;
	}
}
