/*
 * Runs playlist web-service calls (listing playlists, loading one playlist's items, creating,
 * updating, deleting, and appending an item) as AsyncTasks that execute one at a time. Each public
 * method builds a task and passes it to spawnAsyncTask, which either starts it or queues it. When
 * a task finishes, its onPostExecute reports to the caller's callback and then calls
 * checkPendingTasks to start the next queued task. In every task, doInBackground first checks the
 * session, then calls a comm manager's webServiceCallExecution, and maps a null response or a
 * non-200 code to a PlaylistErrorCode. A successful playlist-list fetch becomes a cache, stored
 * together with the content-type filter it was fetched with.
 */
package com.elveto.cmsdk.managers;

import android.os.AsyncTask;

import com.elveto.cmsdk.dao.playlists.CMSDKInternalPlaylistUtils;
import com.elveto.cmsdk.dao.playlists.Playlist;
import com.elveto.cmsdk.dao.playlists.PlaylistItem;
import com.elveto.cmsdk.managers.comm.PlaylistAppendCommManager;
import com.elveto.cmsdk.managers.comm.PlaylistInstanceCommManager;
import com.elveto.cmsdk.managers.comm.PlaylistsFetchCommManager;
import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.events.AppEvent;
import com.elveto.cmsdkCore.managers.BaseManager;
import com.elveto.cmsdkCore.managers.CommunicationManager;
import com.elveto.cmsdkCore.managers.EventManager;
import com.elveto.cmsdkCore.util.Logger;
import com.elveto.cmsdkCore.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Lazily created singleton reached through getInstance. Callbacks are called without a null check,
 * so callers must always pass a non-null callback, or an EmptyPlaylistsManagerCallback.
 */
public class PlaylistsManager extends BaseManager {

    private static final String TAG = "PlaylistsManager";
    /**
     * The active task or the most recently started one. It is null before the first request and
     * right after cancelTask, and spawnAsyncTask reads its status to decide whether a new task
     * must wait.
     */
    private AsyncTask<Void, ?, ?> runningTask;
    /**
     * FIFO queue of tasks waiting behind runningTask. Adds and removes happen while holding
     * objSync.
     */
    private ArrayList<AsyncTask<Void, ?, ?>> mPendingTasks = new ArrayList<>();
    /**
     * Volatile so that the double-checked read in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile PlaylistsManager mInstance;
    /**
     * Result of the last successful playlist-list fetch. It is handed back on failed list fetches
     * when the filter matches.
     */
    private ArrayList<Playlist> mCachedPlaylists = new ArrayList<>();
    /**
     * Content type used for the cached fetch. Null means the cache came from an unfiltered fetch.
     */
    private CMSDKTypes.ContentType mCachedPlaylistsContentType;
    /**
     * Lock for mPendingTasks only. getInstance locks on the class object instead.
     */
    private static final Object objSync = new Object();

    private PlaylistsManager() {
    }

    public static PlaylistsManager getInstance() {
        if (mInstance == null) {
            synchronized (PlaylistsManager.class) {
                if (mInstance == null) {
                    // The instance is initialized into a local variable and only then published to
                    // mInstance, so no thread can see it before its context is set.
                    PlaylistsManager instance = new PlaylistsManager();
                    instance.initialize();
                    mInstance = instance;
                }
            }
        }

        return mInstance;
    }

    private void initialize() {
        Logger.log(TAG, "initialize");
        // Copies the global context once, when the singleton is created.
        this.mContext = Configuration.GLOBALCONTEXT;
    }

    /**
     * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so it never calls
     * checkPendingTasks. The next queued task is started here instead.
     */
    public void cancelTask() {
        // Only a RUNNING task is cancelled, with thread interruption. A task in any other state is
        // simply dropped from runningTask below.
        if (runningTask != null && runningTask.getStatus() == AsyncTask.Status.RUNNING) {
            runningTask.cancel(true);
        }

        runningTask = null;
        checkPendingTasks();
    }

    // Runs the task right away if nothing is active, otherwise queues it behind the running one.
    private void spawnAsyncTask(AsyncTask<Void, ?, ?> task) {

        // A FINISHED or cancelled task counts as idle. For example, once task A completes and task
        // B arrives, B replaces A here instead of being queued.
        if (runningTask == null || runningTask.getStatus() == AsyncTask.Status.FINISHED || runningTask.isCancelled()) {
            runningTask = task;
        } else {
            synchronized (objSync) {
                mPendingTasks.add(task);
            }
        }

        // When the new task was queued, runningTask is still the busy task, so nothing starts.
        // When the new task took the slot, it is still PENDING and is executed here.
        if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
            runningTask.execute();
        }
    }

    private void checkPendingTasks() {

        // This is a cheap emptiness check outside the lock. It is repeated inside the lock because
        // another thread may have emptied the queue in between.
        if (!mPendingTasks.isEmpty()) {
            synchronized (objSync) {
                if (!mPendingTasks.isEmpty()) {
                    // Takes the head of the queue, so tasks run in the order they were requested.
                    runningTask = mPendingTasks.get(0);
                    mPendingTasks.remove(0);

                    if (runningTask.getStatus() != AsyncTask.Status.RUNNING) {
                        runningTask.execute();
                    }
                }
            }
        }
    }

    /**
     * Message identifiers, each pairing a number with its name.
     */
    public static final class PlaylistMessages {
        public static final android.util.Pair<Integer, String> MESSAGE_PLAYLIST_CREATED = new Pair<>(1, "MESSAGE_PLAYLIST_CREATED");
        public static final android.util.Pair<Integer, String> MESSAGE_PLAYLISTS_WS_ERROR = new Pair<>(2, "MESSAGE_PLAYLISTS_WS_ERROR");
        public static final android.util.Pair<Integer, String> MESSAGE_PLAYLISTS_COMM_ERROR = new Pair<>(3, "MESSAGE_PLAYLISTS_COMM_ERROR");
        public static final android.util.Pair<Integer, String> MESSAGE_PLAYLISTS_FETCHED = new Pair<>(5, "MESSAGE_PLAYLISTS_FETCHED");
    }

    /**
     * Outcome of a task's doInBackground. NoError means success; every other value selects the
     * failure callback.
     */
    public enum PlaylistErrorCode {
        NoError,
        ConnectionError,
        InvalidSessionError,
        GeneralError,
        DuplicateName
    }

    /**
     * Each kind of request reports through its own success/failure pair: list fetches, content
     * fetches, or transactions (create, update, delete, append). The methods are called from
     * onPostExecute, so they run on the UI thread.
     */
    public interface PlaylistsManagerCallback {

        void onFetchPlaylistsSuccess(ArrayList<Playlist> fetchedPlaylists);

        void onFetchPlaylistsFailed(PlaylistErrorCode errorCode, ArrayList<Playlist> cachedPlaylists);

        void onFetchPlaylistContentsSuccess(Playlist fetchedPlaylist);

        void onFetchPlaylistContentsFailed(PlaylistErrorCode errorCode, Playlist cachedPlaylist);

        void onPlaylistTransactionSuccess(Playlist modifiedPlaylist);

        void onPlaylistTransactionFailed(PlaylistErrorCode errorCode, Playlist unmodifiedPlaylist);
    }

    /**
     * No-op implementation, so a caller can override just the callbacks it cares about.
     */
    public static class EmptyPlaylistsManagerCallback implements PlaylistsManagerCallback {

        @Override
        public void onFetchPlaylistsSuccess(ArrayList<Playlist> fetchedPlaylists) {
        }

        @Override
        public void onFetchPlaylistsFailed(PlaylistErrorCode errorCode, ArrayList<Playlist> cachedPlaylists) {
        }

        @Override
        public void onFetchPlaylistContentsSuccess(Playlist fetchedPlaylist) {
        }

        @Override
        public void onFetchPlaylistContentsFailed(PlaylistErrorCode errorCode, Playlist cachedPlaylist) {

        }

        @Override
        public void onPlaylistTransactionSuccess(Playlist modifiedPlaylist) {
        }

        @Override
        public void onPlaylistTransactionFailed(PlaylistErrorCode errorCode, Playlist unmodifiedPlaylist) {
        }
    }

    /**
     * Unfiltered fetch. On success the cache is tagged with a null content type.
     */
    public void fetchPlaylists(PlaylistsManagerCallback playlistsManagerCallback) {
        spawnAsyncTask(new FetchPlaylistsAsyncTask(playlistsManagerCallback));
    }

    /**
     * Fetch filtered by content type. The cache is tagged with that type.
     */
    public void fetchPlaylists(CMSDKTypes.ContentType contentType, PlaylistsManagerCallback playlistsManagerCallback) {
        spawnAsyncTask(new FetchPlaylistsAsyncTask(contentType, playlistsManagerCallback));
    }

    /**
     * Loads the items of one playlist. The items are written into the passed object itself, which
     * is then returned through onFetchPlaylistContentsSuccess.
     */
    public void fetchPlaylistContent(Playlist playlistToFetch, PlaylistsManagerCallback playlistsManagerCallback) {
        spawnAsyncTask(new FetchPlaylistsAsyncTask(playlistToFetch, playlistsManagerCallback));
    }

    /**
     * Uses the two-argument task constructor, so the mode stays at its CREATE default.
     */
    public void createPlaylist(Playlist playlistToCreate, PlaylistsManagerCallback playlistsManagerCallback) {
        spawnAsyncTask(new PlaylistInstanceAsyncTask(playlistToCreate, playlistsManagerCallback));
    }

    public void deletePlaylist(Playlist playlistToDelete, PlaylistsManagerCallback playlistsManagerCallback) {
        spawnAsyncTask(new PlaylistInstanceAsyncTask(playlistToDelete, PlaylistInstanceAsyncTaskMode.DELETE, playlistsManagerCallback));
    }

    public void updatePlaylist(Playlist playlistToUpdate, PlaylistsManagerCallback playlistsManagerCallback) {
        spawnAsyncTask(new PlaylistInstanceAsyncTask(playlistToUpdate, PlaylistInstanceAsyncTaskMode.UPDATE, playlistsManagerCallback));
    }

    /**
     * The append task takes a list, so the single item is wrapped in a one-element list.
     */
    public void appendPlaylistItem(Playlist playlistToModify, PlaylistItem itemToAppend, PlaylistsManagerCallback playlistsManagerCallback) {
        ArrayList<PlaylistItem> itemToAppendWrapper = new ArrayList<>();
        itemToAppendWrapper.add(itemToAppend);
        spawnAsyncTask(new PlaylistAppendItemsAsyncTask(playlistToModify, itemToAppendWrapper, playlistsManagerCallback));
    }

    /**
     * One task class covers three request shapes, chosen by constructor. No-filter: includeFilter
     * false. Content-type filter: includeFilter true, playlist null. Single-playlist contents:
     * playlist set.
     */
    private class FetchPlaylistsAsyncTask extends AsyncTask<Void, Void, PlaylistErrorCode> {

        /**
         * True for both the content-type and single-playlist constructors. doInBackground then
         * checks playlist to tell those two apart.
         */
        private boolean includeFilter = false;
        private PlaylistsManagerCallback callback;
        private CMSDKTypes.ContentType contentType;

        private Playlist playlist = null;
        /**
         * A fresh list for each task. On success it becomes the manager's cache.
         */
        private ArrayList<Playlist> fetchedResults = new ArrayList<>();

        private FetchPlaylistsAsyncTask(PlaylistsManagerCallback callback) {
            this.callback = callback;
        }

        private FetchPlaylistsAsyncTask(CMSDKTypes.ContentType type, PlaylistsManagerCallback callback) {
            this.callback = callback;
            this.includeFilter = true;
            this.contentType = type;
        }

        private FetchPlaylistsAsyncTask(Playlist playlist, PlaylistsManagerCallback callback) {
            this.callback = callback;
            this.includeFilter = true;
            this.playlist = playlist;
        }

        @Override
        protected PlaylistErrorCode doInBackground(Void... params) {
            // Fails before any network call when there is no valid session, reporting
            // InvalidSessionError.
            if (!PersistentConfiguration.getInstance().isValidSessionID()) {
                return PlaylistErrorCode.InvalidSessionError;
            }

            PlaylistsFetchCommManager playlistsFetchCommManager = null;

            if (includeFilter) {
                if (playlist != null) {
                    playlistsFetchCommManager = new PlaylistsFetchCommManager(playlist);
                } else {
                    playlistsFetchCommManager = new PlaylistsFetchCommManager(contentType);
                }

            } else {
                playlistsFetchCommManager = new PlaylistsFetchCommManager();
            }

            // All three shapes call the same "InventorySelect"/"Read" service. Only the comm
            // manager's constructor argument differs.
            Map<String, Object> response = (Map) playlistsFetchCommManager.webServiceCallExecution("InventorySelect", "Read", "jsonrpc");

            if (response == null) {
                Logger.log(TAG, "FetchPlaylistsAsyncTask: response is NULL!");
                return PlaylistErrorCode.ConnectionError;
            }

            // The response must carry "code" as a Long, because it is cast and unboxed directly.
            long responseCode = (Long) response.get("code");

            if (responseCode != Long.parseLong("200")) {
                Logger.log(TAG, "FetchPlaylistsAsyncTask: response code is non-success: " + response.get("code"));
                return PlaylistErrorCode.GeneralError;
            }

            // Playlist-list mode. Each data entry becomes a Playlist added to fetchedResults.
            if (playlist == null) {
                // The 'Z' is matched as a literal character, not a zone, so the formatter is set to
                // UTC explicitly. The formatter stays local to this run because
                // SimpleDateFormat is not thread-safe.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // If data is missing or not a list, fetchedResults stays empty, yet the task still
                // returns NoError.
                if (response.get("data") instanceof ArrayList) {
                    ArrayList<Map<String, Object>> data = (ArrayList<Map<String, Object>>) response.get("data");
                    if (data != null && !data.isEmpty()) {

                        for (Map<String, Object> dataItem : data) {
                            // name, date_created, item_count and id must all be present.
                            // item_count and id are parsed from their string form, so both "12"
                            // and 12 yield 12.
                            String playlistName = dataItem.get("name").toString();
                            String dateCreated = dataItem.get("date_created").toString();
                            int numItems = Integer.parseInt(dataItem.get("item_count").toString());
                            long playlistId = Long.parseLong(dataItem.get("id").toString());

                            CMSDKTypes.ContentType itemType = null;

                            // A missing item_type leaves the type null. A type name that is not in
                            // ContentType falls back to track.
                            if (dataItem.get("item_type") != null) {
                                try {
                                    itemType = CMSDKTypes.ContentType.valueOf(dataItem.get("item_type").toString());
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    itemType = CMSDKTypes.ContentType.track;
                                }
                            }

                            // If the date cannot be parsed, the playlist keeps 0 as its creation
                            // time.
                            Long epochDateCreated = 0L;
                            try {
                                epochDateCreated = simpleDateFormat.parse(dateCreated).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            fetchedResults.add(new Playlist(playlistId, playlistName, itemType, epochDateCreated, numItems));
                        }
                    }
                }
            } else {

                // Contents mode. The entries become PlaylistItems for the requested playlist.
                ArrayList<PlaylistItem> items = new ArrayList<PlaylistItem>();

                if (response.get("data") instanceof ArrayList) {
                    ArrayList<Map<String, Object>> data = (ArrayList<Map<String, Object>>) response.get("data");
                    if (data != null && !data.isEmpty()) {

                        for (Map<String, Object> dataItem : data) {
                            String name = dataItem.get("name").toString();
                            long id = Long.parseLong(dataItem.get("id").toString());
                            // A missing third_party_id becomes 0, and a missing third_party_type
                            // becomes null.
                            long thirdPartyId = dataItem.get("third_party_id") != null ? Long.parseLong(dataItem.get("third_party_id").toString()) : 0;
                            String thirdPartyType = dataItem.get("third_party_type") != null ? dataItem.get("third_party_type").toString() : null;
                            CMSDKTypes.ContentType itemType;
                            try {
                                // Unlike item_type in list mode, kind must be present. Only an
                                // unrecognised value falls back to track.
                                itemType = CMSDKTypes.ContentType.valueOf(dataItem.get("kind").toString());
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                itemType = CMSDKTypes.ContentType.track;
                            }

                            items.add(CMSDKInternalPlaylistUtils.createInternalPlaylistItem(id, name, itemType, thirdPartyId, thirdPartyType));
                        }
                    }
                }

                // Passes the items, possibly an empty list when data was absent, into the playlist
                // object that the caller holds.
                CMSDKInternalPlaylistUtils.setInternalPlaylistItems(playlist, items);
            }

            return PlaylistErrorCode.NoError;
        }

        @Override
        protected void onPostExecute(PlaylistErrorCode result) {

            // Runs on the UI thread, so the cache fields are written only here.
            if (result == PlaylistErrorCode.NoError) {
                if (playlist != null) {
                    callback.onFetchPlaylistContentsSuccess(playlist);
                } else {

                    if (includeFilter) {
                        // Records which filter produced the cache, so that the failure branch can
                        // match against it later.
                        mCachedPlaylistsContentType = contentType;
                    } else {
                        mCachedPlaylistsContentType = null;
                    }

                    // The callback gets the same list object as the cache, so changes a caller
                    // makes to it also change the cache.
                    mCachedPlaylists = fetchedResults;
                    callback.onFetchPlaylistsSuccess(mCachedPlaylists);
                }
            } else {
                if (playlist != null) {
                    callback.onFetchPlaylistContentsFailed(result, playlist);
                } else {
                    // Only hand back the cache if it was fetched with the same filter.
                    ArrayList<Playlist> resultsToReport = new ArrayList<>();

                    // Example: the cache came from a type-X fetch. A failed type-X fetch gets the
                    // cache, while a failed type-Y or unfiltered fetch gets an empty list. A cache
                    // from an unfiltered fetch is returned only for a failed unfiltered fetch.
                    if (includeFilter && mCachedPlaylistsContentType != null && contentType == mCachedPlaylistsContentType) {
                        resultsToReport = mCachedPlaylists;
                    } else if (!includeFilter && mCachedPlaylistsContentType == null) {
                        resultsToReport = mCachedPlaylists;
                    }

                    callback.onFetchPlaylistsFailed(result, resultsToReport);
                }
            }

            // Called after the callback, on both success and failure, so the queue keeps moving.
            checkPendingTasks();
        }
    }

    public enum PlaylistInstanceAsyncTaskMode {
        CREATE, UPDATE, DELETE;
    }

    /**
     * Appends items to a playlist through the "Playlist"/"AppendMedia" service.
     */
    private class PlaylistAppendItemsAsyncTask extends AsyncTask<Void, Void, PlaylistErrorCode> {
        private Playlist playlist;
        private ArrayList<PlaylistItem> items;
        private PlaylistsManagerCallback callback;

        private PlaylistAppendItemsAsyncTask(Playlist playlist, ArrayList<PlaylistItem> items, PlaylistsManagerCallback callback) {
            this.playlist = playlist;
            this.items = items;
            this.callback = callback;
        }

        @Override
        protected PlaylistErrorCode doInBackground(Void... params) {
            if (!PersistentConfiguration.getInstance().isValidSessionID()) {
                return PlaylistErrorCode.InvalidSessionError;
            }

            PlaylistAppendCommManager playlistAppendCommManager = new PlaylistAppendCommManager(playlist, items);
            Map<String, Object> response = (Map) playlistAppendCommManager.webServiceCallExecution("Playlist", "AppendMedia", "jsonrpc");

            if (response == null) {
                Logger.log(TAG, "PlaylistAppendItemsAsyncTask: response is NULL!");
                return PlaylistErrorCode.ConnectionError;
            }

            long responseCode = (Long) response.get("code");

            if (responseCode != Long.parseLong("200")) {
                Logger.log(TAG, "PlaylistAppendItemsAsyncTask: response code is non-success: " + response.get("code"));
                return PlaylistErrorCode.GeneralError;
            }

            return PlaylistErrorCode.NoError;
        }

        @Override
        protected void onPostExecute(PlaylistErrorCode result) {

            if (result == PlaylistErrorCode.NoError) {
                // The playlist is passed back as it was given. This task does not add the appended
                // items to the local object.
                callback.onPlaylistTransactionSuccess(playlist);
            } else {
                callback.onPlaylistTransactionFailed(result, playlist);
            }

            checkPendingTasks();
        }
    }

    /**
     * Creates, updates or deletes a playlist, depending on the mode.
     */
    private class PlaylistInstanceAsyncTask extends AsyncTask<Void, Void, PlaylistErrorCode> {

        private Playlist playlist;
        /**
         * Defaults to CREATE, which the two-argument constructor leaves in place.
         */
        private PlaylistInstanceAsyncTaskMode mode = PlaylistInstanceAsyncTaskMode.CREATE;
        private PlaylistsManagerCallback callback;

        private PlaylistInstanceAsyncTask(Playlist playlist, PlaylistsManagerCallback callback) {
            this.playlist = playlist;
            this.callback = callback;
        }

        private PlaylistInstanceAsyncTask(Playlist playlist, PlaylistInstanceAsyncTaskMode mode, PlaylistsManagerCallback callback) {
            this.playlist = playlist;
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        protected PlaylistErrorCode doInBackground(Void... params) {

            if (!PersistentConfiguration.getInstance().isValidSessionID()) {
                return PlaylistErrorCode.InvalidSessionError;
            }

            PlaylistInstanceCommManager playlistInstanceCommManager = new PlaylistInstanceCommManager(playlist, mode);

            String apiMethodName = "";
            // Maps the mode to the service method name. CREATE falls through to the default,
            // "Create".
            switch (mode) {
                case UPDATE:
                    apiMethodName = "Update";
                    break;
                case DELETE:
                    apiMethodName = "Delete";
                    break;
                default:
                    apiMethodName = "Create";
                    break;
            }

            Map<String, Object> response = (Map) playlistInstanceCommManager.webServiceCallExecution("Playlist", apiMethodName, "jsonrpc");

            if (response == null) {
                Logger.log(TAG, "PlaylistInstanceAsyncTask: response is NULL!");
                return PlaylistErrorCode.ConnectionError;
            }

            // As in the other tasks, "code" must be present as a boxed long.
            long responseCode = (long) response.get("code");

            if (responseCode != Long.parseLong("200")) {
                Logger.log(TAG, "PlaylistInstanceAsyncTask: response code is non-success: " + response.get("code"));
                // 642 is reported by the server when the playlist name is already taken
                if (responseCode == CommunicationManager.PLAYLIST_DUPLICATE_NAME) {
                    return PlaylistErrorCode.DuplicateName;
                } else {
                    return PlaylistErrorCode.GeneralError;
                }
            }

            // If the response data carries a playlist_id, the server-assigned id is written into
            // the playlist, whichever mode ran.
            Object data = response.get("data");
            if (data instanceof Map) {
                Map<String, Object> dataMap = (Map<String, Object>) data;
                if (dataMap.containsKey("playlist_id")) {
                    CMSDKInternalPlaylistUtils.setPlaylistIdOnCreate(playlist, Long.parseLong(dataMap.get("playlist_id").toString()));
                }
            }

            return PlaylistErrorCode.NoError;
        }

        @Override
        protected void onPostExecute(PlaylistErrorCode result) {

            if (result == PlaylistErrorCode.NoError) {

                // Only a successful update resets the playlist's flags.
                if (mode == PlaylistInstanceAsyncTaskMode.UPDATE) {
                    CMSDKInternalPlaylistUtils.resetPlaylistFlags(playlist);
                }
                // A successful create also reports a playlist_create analytics event, with no
                // custom parameters.
                if (mode == PlaylistInstanceAsyncTaskMode.CREATE) {
                    HashMap<String, String> customParams = new HashMap<>();
                    EventManager.getInstance().reportEvent(new AppEvent(AppEvent.EventTypes.playlist_create.toString(), customParams));
                }

                callback.onPlaylistTransactionSuccess(playlist);
            } else {
                callback.onPlaylistTransactionFailed(result, playlist);
            }

            // Starts the next queued task once this one has reported its result.
            checkPendingTasks();
        }
    }
}
