/*
 * Keeps a user's favorites, watch list (called "recent" here), purchased products, preferences and
 * playback progress as media and consumer tags in the ElveTo SDK, always reached through
 * CMSDKManager.getInstance(). Three in-memory lists act as caches in front of the SDK. Favorite,
 * recent and product writes change the matching list and then send a tag. Callback reads answer
 * from a non-empty list and otherwise ask the SDK, filling the list from the reply. The
 * callback-free read overloads only refresh a list, and the clear methods empty one so the next
 * callback read goes back to the SDK. Player tracking works only after initAdditionalPlayerState
 * has built a ConsumptionEvent; until then start, update and stop do nothing.
 */
package net.belbetec.analytics.userdata;

import android.text.TextUtils;

import com.elveto.cmsdk.managers.CMSDKManager;
import com.elveto.cmsdkCore.CMSDKTypes;
import com.elveto.cmsdkCore.consumption.ConsumptionStateReadCallback;
import com.elveto.cmsdkCore.consumption.ConsumptionStateReadHolder;
import com.elveto.cmsdkCore.events.ConsumptionEvent;
import com.elveto.cmsdkCore.tags.BaseReadHolder;
import com.elveto.cmsdkCore.tags.ConsumerTagReadAllHolder;
import com.elveto.cmsdkCore.tags.MediaItemHolder;
import com.elveto.cmsdkCore.tags.MediaTagMultiHolder;
import com.elveto.cmsdkCore.tags.MediaTagReadHolder;
import com.elveto.cmsdkCore.tags.TagReadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belbetec.analytics.ElveToAnalytic;
import net.belbetec.analytics.Parameters;
import net.belbetec.logger.Logger;

/**
 * UserData implementation that stores favorites, watchlist, products and player consumption
 * through the ElveTo SDK, with in-memory caches for favorites, recent items and products. SDK
 * exceptions are caught and printed, never rethrown; methods that take a callback report them
 * through onError.
 */
public class ElveToUserData implements UserData {

    /**
     * Log tag shared by every Logger.debug call in this class.
     */
    private static final String TAG = "ElveToUserData";

    /**
     * Cache of favorite media ids, newest local addition first. An empty list is treated as "not
     * known" rather than "no favorites", so checks and reads fall through to the SDK.
     */
    private List<Long> favoriteItems = new ArrayList<>();
    /**
     * Cache of watch-list media ids, most recently added first. Like favoriteItems, an empty list
     * sends callback reads to the SDK.
     */
    private List<Long> recentItems = new ArrayList<>();
    /**
     * Cache of product tag names as stored in the SDK, prefix included, for example "product_42",
     * not bare product ids.
     */
    private List<String> productItems = new ArrayList<>();

    /**
     * The single playback being tracked. It is null until initAdditionalPlayerState runs, and each
     * later call replaces it.
     */
    private ConsumptionEvent consumptionEvent;

    /**
     * itemType and itemId are not used. The id goes to the SDK as a decimal string, with content
     * type film, tag "favorite" and value 1.
     */
    @Override
    public void addToFavorites(final long id, final String itemType, final String itemId) {
        try {
            Logger.debug(TAG, "addToFavorites, id: " + id);
            if (favoriteItems == null) {
                CMSDKManager.getInstance().createMediaTag(String.valueOf(id), CMSDKTypes.ContentType.film, "favorite", 1);
            } else if (!favoriteItems.contains(id)) {
                // Inserting at index 0 keeps the newest favorite first, and the contains check
                // above means an id already cached sends no tag again.
                favoriteItems.add(0, id);
                CMSDKManager.getInstance().createMediaTag(String.valueOf(id), CMSDKTypes.ContentType.film, "favorite", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * itemType and itemId are not used.
     */
    @Override
    public void deleteFromFavorites(long id, String itemType, String itemId) {
        try {
            Logger.debug(TAG, "deleteFromFavorites, id: " + id);
            if (!favoriteItems.isEmpty()) {
                if (favoriteItems.contains(id)) {
                    // indexOf compares the boxed Long with equals, so the stored entry with the
                    // same value is found and removed by its position.
                    favoriteItems.remove(favoriteItems.indexOf(id));
                }
            }
            // The SDK delete runs whether or not the id was cached, so a favorite known only on
            // the server is also removed there.
            CMSDKManager.getInstance().deleteMediaTag(String.valueOf(id), CMSDKTypes.ContentType.film, "favorite");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cache hit answers true at once. A miss is not taken as false, because the cache may hold
     * only part of the user's favorites, so the SDK is asked instead. An exception thrown here
     * reaches onError.
     */
    @Override
    public void checkFavorite(final long id, CheckFavoritesCallback callback) {
        try {
            Logger.debug(TAG, "checkFavorite called");
            if (!favoriteItems.isEmpty()) {
                Logger.debug(TAG, "checkFavorite: read from cache");
                if (favoriteItems.contains(id)) {
                    callback.onSuccess(true);
                } else {
                    checkFavoritesFromCM(id, callback);
                }
            } else {
                checkFavoritesFromCM(id, callback);
            }
        } catch (Exception e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * Asks the SDK for every tag on a one-item list holding this id as a film, then reads the
     * "favorite" tag from the reply.
     */
    private void checkFavoritesFromCM(final long id, final CheckFavoritesCallback callback) {
        try {
            List<MediaItemHolder> mediaItemHolders = new ArrayList<>();
            mediaItemHolders.add(new MediaItemHolder(String.valueOf(id), CMSDKTypes.ContentType.film));

            CMSDKManager.getInstance().readAllMediaTags(mediaItemHolders, new TagReadCallback() {
                @Override
                public void onTagsReadSuccess(BaseReadHolder readHolder) {
                    Logger.debug(TAG, "checkFavorite: read from server");
                    final MediaTagMultiHolder readAllTagsHolder;
                    if (readHolder instanceof MediaTagMultiHolder) {
                        readAllTagsHolder = (MediaTagMultiHolder) readHolder;
                        for (MediaTagMultiHolder.MediaTagMultiEntry readEntry : readAllTagsHolder.getEntries()) {
                            for (String key : readEntry.getData().keySet()) {
                                // The first "favorite" key ends the callback. A user value of 1
                                // answers true; any other value, such as 0, answers false.
                                if ("favorite".equals(key)) {
                                    final int favMark = readEntry.getEntry(key).getUserValue();
                                    final boolean favorite = favMark == 1;
                                    callback.onSuccess(favorite);
                                    Logger.debug(TAG, "checkFavoritesFromCM: onTagsReadSuccess, value: " + favMark);
                                    return;
                                }
                            }

                            callback.onSuccess(false);
                            Logger.debug(TAG, "checkFavorite: no favorite tag");
                        }
                    }
                }

                @Override
                public void onTagsReadFailure() {
                    // A failed read answers false, not onError, so callers treat it as "not a
                    // favorite".
                    callback.onSuccess(false);
                    Logger.debug(TAG, "checkFavoritesFromCM: onTagsReadFailure");
                }
            });
        } catch (Exception e) {
            // Only an exception thrown while starting the SDK request reaches onError here.
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * A non-empty cache is passed to the callback as the cache list itself, not a copy. An empty
     * cache triggers a read of every media item carrying the "favorite" tag.
     */
    @Override
    public void readFavorites(final ReadFavoritesCallback callback) {
        try {
            if (favoriteItems != null && !favoriteItems.isEmpty()) {
                callback.onSuccess(favoriteItems);
            } else {
                CMSDKManager.getInstance().readMediaTag("favorite", new TagReadCallback() {
                    @Override
                    public void onTagsReadSuccess(BaseReadHolder readHolder) {
                        Logger.debug(TAG, "readFavorites: read from server");
                        final List<Long> favorit = new ArrayList<>();
                        final MediaTagReadHolder readAllTagsHolder;
                        if (readHolder instanceof MediaTagReadHolder) {
                            readAllTagsHolder = (MediaTagReadHolder) readHolder;
                            for (MediaTagReadHolder.MediaTagReadEntry readEntry : readAllTagsHolder.getEntries()) {
                                // Media ids come back as strings and are parsed with Long.valueOf
                                // to match the long ids used elsewhere.
                                favorit.add(Long.valueOf(readEntry.getMediaId()));
                            }

                            // An empty reply gives the caller a new empty list and leaves the
                            // cache as it was.
                            if (favorit.isEmpty() || readAllTagsHolder.getEntries().isEmpty()) {
                                callback.onSuccess(new ArrayList<Long>(0));
                            } else {
                                callback.onSuccess(favorit);
                                // The same list object is handed to the caller and stored as the
                                // cache.
                                favoriteItems = favorit;
                                Logger.debug(TAG, "readFavorites: onTagsReadSuccess, count: " + favorit.size());
                            }
                        }
                    }

                    @Override
                    public void onTagsReadFailure() {
                        // Unlike checkFavoritesFromCM, a failed read here reaches onError.
                        callback.onError();
                        Logger.debug(TAG, "readFavorites: onTagsReadFailure");
                    }
                });
            }
        } catch (Exception e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * needRefresh is not read. The SDK is always queried and no caller is answered; only the cache
     * is updated.
     */
    @Override
    public void readFavorites(final boolean needRefresh) {
        try {
            CMSDKManager.getInstance().readMediaTag("favorite", new TagReadCallback() {
                @Override
                public void onTagsReadSuccess(final BaseReadHolder readHolder) {
                    Logger.debug(TAG, "readFavorites: read from server");
                    final List<Long> favoritRead = new ArrayList<>();
                    final MediaTagReadHolder readAllTagsHolder;
                    if (readHolder instanceof MediaTagReadHolder) {
                        readAllTagsHolder = (MediaTagReadHolder) readHolder;
                        for (final MediaTagReadHolder.MediaTagReadEntry readEntry : readAllTagsHolder.getEntries()) {
                            favoritRead.add(Long.valueOf(readEntry.getMediaId()));
                        }

                        // Only a non-empty reply replaces the cache, so an empty server answer
                        // leaves earlier local entries in place.
                        if (!favoritRead.isEmpty() && !readAllTagsHolder.getEntries().isEmpty()) {
                            favoriteItems = favoritRead;
                        }
                        Logger.debug(TAG, "readFavorites: onTagsReadSuccess, count: " + favoritRead.size());
                    }
                }

                @Override
                public void onTagsReadFailure() {
                    // A failure is only logged and the cache is untouched.
                    Logger.debug(TAG, "readFavorites: onTagsReadFailure");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the cache in place without telling the SDK, so the next checkFavorite or callback
     * readFavorites asks the server again.
     */
    @Override
    public void clearFavorites() {
        favoriteItems.clear();
        Logger.debug(TAG, "clearFavorites");
    }

    /**
     * Returns the live cache list, which stays empty until a read fills it or addToFavorites adds
     * an id.
     */
    @Override
    public List<Long> getFavorites() {
        return favoriteItems;
    }

    /**
     * itemId and itemType are not used. An id already in the list is moved to the front, for
     * example [5, 3, 7] plus 3 gives [3, 5, 7].
     */
    @Override
    public void addToRecent(long id, String itemId, String itemType) {
        try {
            if (recentItems != null) {
                if (recentItems.contains(id)) {
                    recentItems.remove(recentItems.indexOf(id));
                }

                recentItems.add(0, id);
            }
            Logger.debug(TAG, "addToRecent, id: " + id);
            // The "watchlist" tag with value 1 is sent even when the id was already cached.
            CMSDKManager.getInstance().createMediaTag(String.valueOf(id), CMSDKTypes.ContentType.film, "watchlist", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same cache-then-SDK path as checkFavorite and reuses CheckFavoritesCallback.
     * Only the SDK step has its own exception handling.
     */
    @Override
    public void checkRecent(final long id, final CheckFavoritesCallback callback) {
        Logger.debug(TAG, "checkFavorite called");
        if (!recentItems.isEmpty()) {
            Logger.debug(TAG, "checkRecent: read from cache");
            if (recentItems.contains(id)) {
                callback.onSuccess(true);
            } else {
                checkRecentsFromCM(id, callback);
            }
        } else {
            checkRecentsFromCM(id, callback);
        }
    }

    /**
     * The long id is boxed to Long here and is only used to build the string media id.
     */
    private void checkRecentsFromCM(Long id, final CheckFavoritesCallback callback) {
        try {
            List<MediaItemHolder> mediaItemHolders = new ArrayList<>();
            mediaItemHolders.add(new MediaItemHolder(String.valueOf(id), CMSDKTypes.ContentType.film));

            CMSDKManager.getInstance().readAllMediaTags(mediaItemHolders, new TagReadCallback() {
                @Override
                public void onTagsReadSuccess(BaseReadHolder readHolder) {
                    Logger.debug(TAG, "checkRecentsFromCM: read from server");
                    final MediaTagMultiHolder readAllTagsHolder;
                    if (readHolder instanceof MediaTagMultiHolder) {
                        readAllTagsHolder = (MediaTagMultiHolder) readHolder;
                        for (MediaTagMultiHolder.MediaTagMultiEntry readEntry : readAllTagsHolder.getEntries()) {
                            for (String key : readEntry.getData().keySet()) {
                                // The first entry carrying a "watchlist" tag ends the callback,
                                // with true only for a user value of 1. No such tag, or a holder
                                // of another type, answers false.
                                if ("watchlist".equals(key)) {
                                    final int watch = readEntry.getEntry(key).getUserValue();
                                    callback.onSuccess(watch == 1);
                                    Logger.debug(TAG, "checkRecentsFromCM: onTagsReadSuccess, value:" + watch);
                                    return;
                                }
                            }
                        }
                        // Reached when no entry carries a "watchlist" key.
                        callback.onSuccess(false);
                    } else {
                        callback.onSuccess(false);
                    }
                }

                @Override
                public void onTagsReadFailure() {
                    callback.onSuccess(false);
                    Logger.debug(TAG, "checkRecentsFromCM: onTagsReadFailure");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Only an exception thrown while starting the SDK request reaches onError.
            callback.onError();
        }
    }

    /**
     * Unlike readFavorites, the cached list is handed out as a copy, so a caller that changes it
     * leaves the cache alone.
     */
    @Override
    public void readRecent(final ReadRecentCallback readRecentCallback) {
        try {
            if (recentItems != null && !recentItems.isEmpty()) {
                readRecentCallback.onSuccess(new ArrayList<>(recentItems));
            } else {
                CMSDKManager.getInstance().readMediaTag("watchlist", new TagReadCallback() {
                    @Override
                    public void onTagsReadSuccess(BaseReadHolder readHolder) {
                        Logger.debug(TAG, "readRecent: read from server");
                        final List<Long> recentWatch = new ArrayList<>();
                        final MediaTagReadHolder readAllTagsHolder;

                        if (readHolder instanceof MediaTagReadHolder) {
                            readAllTagsHolder = (MediaTagReadHolder) readHolder;
                            for (MediaTagReadHolder.MediaTagReadEntry readEntry : readAllTagsHolder.getEntries()) {
                                recentWatch.add(Long.valueOf(readEntry.getMediaId()));
                            }

                            if (recentWatch.isEmpty() || readAllTagsHolder.getEntries().isEmpty()) {
                                // An empty reply is answered with the shared immutable empty list
                                // and the cache is left unchanged.
                                readRecentCallback.onSuccess(Collections.<Long>emptyList());
                            } else {
                                readRecentCallback.onSuccess(recentWatch);
                                // The cache is stored as its own copy, separate from the list
                                // given to the caller.
                                recentItems = new ArrayList<>(recentWatch);
                            }
                            Logger.debug(TAG, "readRecent: onTagsReadSuccess, count: " + recentWatch.size());
                        }
                    }

                    @Override
                    public void onTagsReadFailure() {
                        // A failed read reaches onError, unlike checkRecentsFromCM, which answers
                        // false.
                        readRecentCallback.onError();
                        Logger.debug(TAG, "readRecent: onTagsReadFailure");
                    }
                });
            }
        } catch (Exception e) {
            readRecentCallback.onError();
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the recent cache from the SDK without answering anyone. Only a non-empty reply
     * replaces the cache.
     */
    @Override
    public void readRecent() {
        try {
            CMSDKManager.getInstance().readMediaTag("watchlist", new TagReadCallback() {
                @Override
                public void onTagsReadSuccess(final BaseReadHolder readHolder) {
                    Logger.debug(TAG, "readRecent: read from server");
                    final List<Long> watchRead = new ArrayList<>();
                    final MediaTagReadHolder readAllTagsHolder;
                    if (readHolder instanceof MediaTagReadHolder) {
                        readAllTagsHolder = (MediaTagReadHolder) readHolder;
                        for (final MediaTagReadHolder.MediaTagReadEntry readEntry : readAllTagsHolder.getEntries()) {
                            watchRead.add(Long.valueOf(readEntry.getMediaId()));
                        }

                        if (!watchRead.isEmpty() && !readAllTagsHolder.getEntries().isEmpty()) {
                            recentItems = new ArrayList<>(watchRead);
                        }
                        Logger.debug(TAG, "readRecent: onTagsReadSuccess, count: " + watchRead.size());
                    }
                }

                @Override
                public void onTagsReadFailure() {
                    Logger.debug(TAG, "readRecent: onTagsReadFailure");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the recent cache in place. No tag is deleted in the SDK.
     */
    @Override
    public void clearRecent() {
        recentItems.clear();
        Logger.debug(TAG, "clearRecent");
    }

    /**
     * Builds a film stream ConsumptionEvent for this media id with tags prepared from parameters
     * by ElveToAnalytic.prepareTags and the given duration. Any earlier event is replaced without
     * being stopped, and an exception leaves the old event in place.
     */
    @Override
    public void initAdditionalPlayerState(String id, Parameters parameters, int duration) {
        try {
            Logger.debug(TAG, "initAdditionalPlayerState: mediaID->" + id);
            consumptionEvent = new ConsumptionEvent(id, CMSDKTypes.ContentType.film, CMSDKTypes.ConsumptionType.stream,
                    null, ElveToAnalytic.prepareTags(parameters), duration, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until initAdditionalPlayerState has created an event. The position goes to the
     * SDK unchanged.
     */
    @Override
    public void startTrackingPlayer(long position) {
        try {
            if (consumptionEvent != null) {
                Logger.debug(TAG, "startTrackingPlayer: position" + position);
                consumptionEvent.start(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags are prepared again from the parameters given at stop time, so they may differ from
     * those used at init. The event stays stored after stopping.
     */
    @Override
    public void stopTrackingPlayer(long duration, long position, boolean isCompleteWatch, Parameters parameters) {
        try {
            if (consumptionEvent != null) {
                consumptionEvent.stop(duration, position, isCompleteWatch, ElveToAnalytic.prepareTags(parameters));
                Logger.debug(TAG, "stopTrackingPlayer -> position:" + position +
                        ", duration:" + duration +
                        ", completePlay: " + isCompleteWatch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current duration and position to the event. It does nothing until an event
     * exists.
     */
    @Override
    public void updateTrackingPlayer(long duration, long position) {
        try {
            if (consumptionEvent != null) {
                Logger.debug(TAG, "updateTrackingPlayer -> position:" + position + ", duration:" + duration);
                consumptionEvent.update(duration, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addEntryState(String mediaId, String mediaKind, String position, long duration) {

    }

    /**
     * Reads the SDK consumption state of one film and maps each entry, in SDK order, to a
     * StateEntry of media id, media kind and location. An empty reply still reaches onSuccess,
     * with an empty list.
     */
    @Override
    public void readEntryState(final String mediaId, final EntryStateCallback callback) {
        try {
            CMSDKManager.getInstance().readConsumptionState(mediaId, CMSDKTypes.ContentType.film, new ConsumptionStateReadCallback() {

                @Override
                public void onConsumptionStateReadSuccess(final ConsumptionStateReadHolder readHolder) {
                    final ArrayList<ConsumptionStateReadHolder.ConsumptionStateReadEntry> readEntries = readHolder.getEntries();
                    final List<StateEntry> result = new ArrayList<>(readEntries.size());
                    for (ConsumptionStateReadHolder.ConsumptionStateReadEntry readEntry : readEntries) {
                        StateEntry stateEntry = new StateEntry(readEntry.getMediaId(), readEntry.getMediaKind(), readEntry.getLocation());
                        result.add(stateEntry);
                    }
                    if (!readEntries.isEmpty()) {
                        // Only the first entry's location is logged.
                        Logger.debug(TAG, "readEntryState: onConsumptionStateReadSuccess -> location:" + readEntries.get(0).getLocation());
                    }

                    callback.onSuccess(result);
                }

                @Override
                public void onConsumptionStateReadFailure() {
                    callback.onError();
                    Logger.debug(TAG, "readEntryState: onConsumptionStateReadFailure");
                }
            });
        } catch (Exception e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as the overload above, but for the consumption state of all films rather than
     * one media id.
     */
    @Override
    public void readEntryState(final EntryStateCallback callback) {
        try {
            CMSDKManager.getInstance().readConsumptionState(CMSDKTypes.ContentType.film, new ConsumptionStateReadCallback() {

                @Override
                public void onConsumptionStateReadSuccess(final ConsumptionStateReadHolder readHolder) {
                    final ArrayList<ConsumptionStateReadHolder.ConsumptionStateReadEntry> readEntries = readHolder.getEntries();
                    final List<StateEntry> result = new ArrayList<>(readEntries.size());
                    for (ConsumptionStateReadHolder.ConsumptionStateReadEntry readEntry : readEntries) {
                        StateEntry stateEntry = new StateEntry(readEntry.getMediaId(), readEntry.getMediaKind(), readEntry.getLocation());
                        result.add(stateEntry);
                    }
                    if (!readEntries.isEmpty()) {
                        Logger.debug(TAG, "readEntryState: onConsumptionStateReadSuccess -> location:" + readEntries.get(0).getLocation());
                    }

                    callback.onSuccess(result);
                }

                @Override
                public void onConsumptionStateReadFailure() {
                    callback.onError();
                    Logger.debug(TAG, "readEntryState: onConsumptionStateReadFailure");
                }
            });
        } catch (Exception e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * Requests only the "personalization_profile" consumer tag. A non-empty map answers with that
     * key's value, and an empty or null map answers onError.
     */
    @Override
    public void readUserProfile(final ReadUserProfileCallback callback) {
        try {
            CMSDKManager.getInstance().readAllConsumerTags(Collections.singletonList("personalization_profile"), new TagReadCallback() {
                @Override
                public void onTagsReadSuccess(BaseReadHolder readHolder) {
                    // The inner try catches failures raised while handling the reply, which the
                    // outer try around the request cannot catch.
                    try {
                        final ConsumerTagReadAllHolder readAllTagsHolder;
                        if (readHolder instanceof ConsumerTagReadAllHolder) {
                            readAllTagsHolder = (ConsumerTagReadAllHolder) readHolder;
                            final HashMap<String, String> consumerValuesMap = readAllTagsHolder.getTags();
                            if (consumerValuesMap != null && !consumerValuesMap.isEmpty()) {
                                callback.onSuccess(consumerValuesMap.get("personalization_profile"));
                            } else {
                                callback.onError();
                            }
                            Logger.debug(TAG, "readUserProfile: onTagsReadSuccess");
                        }
                    } catch (Exception e) {
                        callback.onError();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTagsReadFailure() {
                    callback.onError();
                    Logger.debug(TAG, "readUserProfile: onTagsReadFailure");
                }
            });
        } catch (Exception e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * A non-empty cache is answered as a copy. Otherwise every consumer tag is read and only keys
     * starting with "product_" are kept; their values, such as expiry dates, are dropped. For
     * example {"product_7": "-1", "operator_id": "x"} gives ["product_7"].
     */
    @Override
    public void readProducts(final ReadProductsCallback callback) {
        try {
            if (productItems == null || productItems.isEmpty()) {
                CMSDKManager.getInstance().readAllConsumerTags(new TagReadCallback() {
                    @Override
                    public void onTagsReadSuccess(BaseReadHolder readHolder) {
                        try {
                            final ConsumerTagReadAllHolder readAllTagsHolder;
                            if (readHolder instanceof ConsumerTagReadAllHolder) {
                                readAllTagsHolder = (ConsumerTagReadAllHolder) readHolder;
                                final HashMap<String, String> consumerValuesMap = readAllTagsHolder.getTags();
                                final List<String> productList = new ArrayList<>();
                                for (Map.Entry<String, String> iterator : consumerValuesMap.entrySet()) {
                                    final String key = iterator.getKey();
                                    if (key.startsWith("product_")) {
                                        productList.add(key);
                                    }
                                }
                                // The caller is answered before the cache is replaced. An empty
                                // result is stored as an empty cache, so the next call asks the
                                // SDK again.
                                callback.onSuccess(productList);
                                productItems = new ArrayList<>(productList);
                                Logger.debug(TAG, "readProducts: onTagsReadSuccess, count: " + productList.size());
                            }
                        } catch (Exception e) {
                            callback.onError();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTagsReadFailure() {
                        callback.onError();
                        Logger.debug(TAG, "readProducts: onTagsReadFailure");
                    }
                });
            } else {
                callback.onSuccess(new ArrayList<>(productItems));
            }
        } catch (Exception e) {
            callback.onError();
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the product cache without answering anyone. Unlike the favorite and recent
     * refreshes, an empty result does replace the cache here.
     */
    @Override
    public void readProducts() {
        try {
            CMSDKManager.getInstance().readAllConsumerTags(new TagReadCallback() {
                @Override
                public void onTagsReadSuccess(BaseReadHolder readHolder) {
                    try {
                        final ConsumerTagReadAllHolder readAllTagsHolder;
                        if (readHolder instanceof ConsumerTagReadAllHolder) {
                            readAllTagsHolder = (ConsumerTagReadAllHolder) readHolder;
                            final HashMap<String, String> consumerValuesMap = readAllTagsHolder.getTags();
                            final List<String> productList = new ArrayList<>();
                            for (Map.Entry<String, String> iterator : consumerValuesMap.entrySet()) {
                                final String key = iterator.getKey();
                                if (key.startsWith("product_")) {
                                    productList.add(key);
                                }
                            }
                            productItems = new ArrayList<>(productList);
                            Logger.debug(TAG, "readProducts: onTagsReadSuccess, count: " + productList.size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTagsReadFailure() {
                    Logger.debug(TAG, "readProducts: onTagsReadFailure");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the product cache in place. No consumer tag is deleted.
     */
    @Override
    public void clearProducts() {
        productItems.clear();
        Logger.debug(TAG, "clearProducts");
    }

    /**
     * Stores the value as the consumer tag "prefferred_audio_language", key spelled as shown.
     */
    @Override
    public void setPrefferedAudio(String prefferedAudio) {
        try {
            CMSDKManager.getInstance().createConsumerTag("prefferred_audio_language", prefferedAudio);
            Logger.debug(TAG, "setPrefferedAudio, languageId: " + prefferedAudio);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the language goes to the SDK, as "prefferred_subtitle_language". isOn is not sent.
     */
    @Override
    public void setPrefferedSubtitles(String prefferedSubs, boolean isOn) {
        try {
            CMSDKManager.getInstance().createConsumerTag("prefferred_subtitle_language", prefferedSubs);
            Logger.debug(TAG, "setPrefferedSubtitles, languageId: " + prefferedSubs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addProduct(String productId, String expDate) {
        try {
            // The cache and the SDK both use the prefixed name, for example productId "42" becomes
            // "product_42".
            String productTag = "product_" + productId;
            productItems.add(productTag);
            // TextUtils.isEmpty is true for null or "", and both store "-1" as the tag value. The
            // cache append above has no duplicate check.
            CMSDKManager.getInstance().createConsumerTag(productTag, TextUtils.isEmpty(expDate) ? "-1" : expDate);
            Logger.debug(TAG, "addProduct, productId: " + productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * productId is used exactly as given for both the cache and the SDK tag name. A cache entry
     * matches only a full tag name, such as "product_42" as returned by readProducts.
     */
    @Override
    public void deleteProduct(String productId) {
        try {
            productItems.remove(productId);
            CMSDKManager.getInstance().deleteConsumerTag(productId);
            Logger.debug(TAG, "deleteProduct, productId: " + productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the operator id as the consumer tag "operator_id". No cache is kept for it.
     */
    @Override
    public void setOperatorId(String operatorId) {
        try {
            CMSDKManager.getInstance().createConsumerTag("operator_id", operatorId);
            Logger.debug(TAG, "operatorId: " + operatorId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
