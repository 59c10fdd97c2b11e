/*
 * Builds the request payload to create, update or delete one playlist on the server, with the mode
 * fixed at construction and CREATE as the default. createDescriptor extends the base descriptor.
 * Delete sends only the id, create sends the name and the full item list, and update sends the id
 * plus only the name or items that CMSDKInternalPlaylistUtils reports as changed. Credentials add
 * the session id to the base ones.
 */
package com.elveto.cmsdk.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdk.dao.playlists.CMSDKInternalPlaylistUtils;
import com.elveto.cmsdk.dao.playlists.Playlist;
import com.elveto.cmsdk.dao.playlists.PlaylistItem;
import com.elveto.cmsdk.managers.PlaylistsManager;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.CommunicationManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistInstanceCommManager extends CommunicationManager {

	private Playlist playlist;
	
	/**
	 * Stays CREATE unless the two-argument constructor sets another mode.
	 */
	private PlaylistsManager.PlaylistInstanceAsyncTaskMode mode = PlaylistsManager.PlaylistInstanceAsyncTaskMode.CREATE;
	
	public static final String WEB_SERVICE_NAME = "Playlist";
	public static final String WEB_SERVICE_METHOD_CREATE = "Create";
	public static final String WEB_SERVICE_METHOD_UPDATE = "Update";
	public static final String WEB_SERVICE_METHOD_DELETE = "Delete";
	
	public static final String PLAYLIST_ID = "playlist_id";
	
	/**
	 * Initiates the communication manager for creating a new simple playlist on
	 * the server.
	 * @param pPlaylist
	 */
	public PlaylistInstanceCommManager(Playlist pPlaylist) {
		super();
		this.playlist = pPlaylist;
	}
	
	/**
	 * Initiates the communication manager for performing an action with the playlist on the server.
	 * @param pPlaylist
	 * @param pMode
	 */
	public PlaylistInstanceCommManager(Playlist pPlaylist, PlaylistsManager.PlaylistInstanceAsyncTaskMode pMode) {
		super();
		this.playlist = pPlaylist;
		this.mode = pMode;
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
		
		// Delete carries only the playlist id and skips the id namespace.
		if (this.mode == PlaylistsManager.PlaylistInstanceAsyncTaskMode.DELETE) {
			lDescriptor.put(PLAYLIST_ID, playlist.getId());
		} else {
			
			if (this.mode == PlaylistsManager.PlaylistInstanceAsyncTaskMode.UPDATE) {
				lDescriptor.put(PLAYLIST_ID, playlist.getId());
			}
			
			//Playlist name
			if (this.mode == PlaylistsManager.PlaylistInstanceAsyncTaskMode.CREATE || (this.mode == PlaylistsManager.PlaylistInstanceAsyncTaskMode.UPDATE && CMSDKInternalPlaylistUtils.nameChanged(playlist))) {
				lDescriptor.put("playlist_name", playlist.getName());
			}
			
			//Items
			if (this.mode == PlaylistsManager.PlaylistInstanceAsyncTaskMode.CREATE || (this.mode == PlaylistsManager.PlaylistInstanceAsyncTaskMode.UPDATE && CMSDKInternalPlaylistUtils.itemsChanged(playlist))) {
				ArrayList<PlaylistItem> lItemsList = playlist.getItems();
				JSONArray lJSONArray = new JSONArray();
				if (lItemsList != null && !lItemsList.isEmpty()) {
					for (PlaylistItem lPlaylistItem : lItemsList) {
						JSONObject lJSONPlaylistItem = new JSONObject();
						try {
							// Each item becomes {"media_id": id, "kind": content type string}. An
							// item whose put throws is left out, and the remaining items are still
							// sent.
							lJSONPlaylistItem.put("media_id", lPlaylistItem.getId());
							lJSONPlaylistItem.put("kind", lPlaylistItem.getContentType().toString());
							lJSONArray.put(lJSONPlaylistItem);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				lDescriptor.put("medialist", lJSONArray);
			}
			
			// Added for create and update only, and only when an id namespace is configured.
			if (!TextUtils.isEmpty(Configuration.getIdNamespace())) {
				lDescriptor.put("media_id_ns", Configuration.getIdNamespace());
			}
						
		}
		
		return lDescriptor;
	}

}
