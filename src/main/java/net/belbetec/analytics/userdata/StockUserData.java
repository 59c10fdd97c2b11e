/*
 * Keeps per-user favorites, recently watched items and playback positions in sync with a remote
 * stock backend. Each network call is wrapped in an RxJava Observable that runs a blocking request
 * on the io scheduler and passes the response to the Android main thread. Subscriptions start as
 * soon as a method is called, and their Disposables are not kept. Two in-memory id lists,
 * favorites and recents, are rebuilt by the read methods and grown by the add methods, and the
 * check methods answer synchronously from them, so a check before any read sees only ids added
 * since then. Playback positions come back as a string map, which convertMapInfoIntoList turns
 * into StateEntry objects.
 */
package net.belbetec.analytics.userdata;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belbetec.analytics.Parameters;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.stock.episode.GetLastPlayedEpisodeRequest;
import net.belbetec.api.stock.episode.LastPlayedEpisodeResponse;
import net.belbetec.api.stock.episode.StoreDeletePlayedEpisodeRequest;
import net.belbetec.api.stock.favorite.AddFavoriteRequest;
import net.belbetec.api.stock.favorite.AddFavoriteResponse;
import net.belbetec.api.stock.favorite.GetFavoriteRequest;
import net.belbetec.api.stock.favorite.GetFavoriteResponse;
import net.belbetec.api.stock.recent.AddRecentRequest;
import net.belbetec.api.stock.recent.AddRecentResponse;
import net.belbetec.api.stock.recent.GetRecentRequest;
import net.belbetec.api.stock.recent.GetRecentResponse;
import net.belbetec.logger.Logger;

public class StockUserData implements UserData {

    private final static String TAG = "StockUserData";

    /**
     * Cache of favorite ids, used by checkFavorite and returned as-is by getFavorites.
     * addToFavorites and deleteFromFavorites change it from the io thread, while both
     * readFavorites methods replace its contents on the main thread.
     */
    private ArrayList<Long> favorites = new ArrayList<>();
    /**
     * Cache of recent ids for checkRecent. addToRecent appends to it on the caller's thread, and
     * both readRecent methods replace it on the main thread. Duplicates are kept, because
     * addToRecent does not check contains first.
     */
    private ArrayList<Long> recents = new ArrayList<>();

    @Override
    public void setOperatorId(final String operator) {
    }

    @Override
    public void addToFavorites(final long id, final String itemType,
                               final String itemId) {

        Observable.create(emitter -> {
            // The id is cached when the io task starts, before the request runs. It therefore
            // stays cached even if the request throws, and that error only reaches
            // printStackTrace.
            favorites.add(id);
            // deleteFromFavorites sends this same request type with "stop" in place of "start".
            // The long id is used only for the cache, never in the request.
            AddFavoriteRequest request = new AddFavoriteRequest(itemType, "start", itemId);
            AddFavoriteResponse response = request.performAction();
            Logger.debug(TAG, "addToFavorites: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    AddFavoriteResponse response = (AddFavoriteResponse) value;
                    Logger.debug(TAG, response.toString());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void deleteFromFavorites(final long id, final String itemType,
                                    final String itemId) {
        Observable.create(emitter -> {
            // id is a long, which cannot narrow to remove(int), so it is boxed and remove(Object)
            // drops the first equal Long rather than an index. A missing id leaves the list
            // unchanged, and a failed request still removes it locally.
            favorites.remove(id);
            AddFavoriteRequest request = new AddFavoriteRequest(itemType, "stop", itemId);
            AddFavoriteResponse response = request.performAction();
            Logger.debug(TAG, "deleteFromFavorites: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    AddFavoriteResponse response = (AddFavoriteResponse) value;
                    Logger.debug(TAG, response.toString());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void checkFavorite(final long id, final CheckFavoritesCallback callback) {
        Logger.debug(TAG, "checkFavorite: " + id);
        // Answers from the cache only, with no request, so the result reflects the last
        // readFavorites plus any later adds and deletes. onSuccess is called synchronously, and
        // onError is never called.
        if (favorites.contains(id)) {
            callback.onSuccess(true);
        } else {
            callback.onSuccess(false);
        }
    }

    @Override
    public void clearFavorites() {

    }

    @Override
    public void readFavorites(final ReadFavoritesCallback callback) {
        Logger.debug(TAG, "readFavorites");
        Observable.create(emitter -> {
            GetFavoriteRequest request = new GetFavoriteRequest("", "", "");
            GetFavoriteResponse response = request.performAction();
            Logger.debug(TAG, "readFavorites: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    GetFavoriteResponse response = (GetFavoriteResponse) value;
                    ArrayList<Item> items = response.getItems();
                    // The cache is cleared and refilled on the main thread before the callback
                    // runs, so the callback can call checkFavorite and get answers that match
                    // items.
                    favorites.clear();
                    for (Item item : items) {
                        favorites.add(item.getIntId());
                    }
                    callback.onSuccessItems(items);
                    Logger.debug(TAG, response.toString());
                }, throwable -> {
                    // If the request fails, the cache is left untouched and the callback gets
                    // onError in place of onSuccessItems.
                    callback.onError();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void readFavorites(final boolean needRefresh) {
        Logger.debug(TAG, "readFavorites: " +needRefresh);
        // With false, nothing is fetched and the cache stays as it is. True runs the same fetch as
        // readFavorites(callback) but only refreshes the cache and reports no result.
        if (!needRefresh) {
            return;
        }
        Observable.create(emitter -> {
            GetFavoriteRequest request = new GetFavoriteRequest("", "", "");
            GetFavoriteResponse response = request.performAction();
            Logger.debug(TAG, "readFavorites: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    GetFavoriteResponse response = (GetFavoriteResponse) value;
                    ArrayList<Item> items = response.getItems();
                    favorites.clear();
                    for (Item item : items) {
                        favorites.add(item.getIntId());
                    }

                    Logger.debug(TAG, response.toString());
                }, throwable -> {
                    throwable.printStackTrace();
                });

    }

    @Override
    public List<Long> getFavorites() {
            // Returns the cache itself, not a copy, so the caller sees later refreshes and can
            // alter the list that checkFavorite reads.
            return favorites;
    }

    @Override
    public void addToRecent(final long id, final String itemId,
                            final String itemType) {
        Logger.debug(TAG, "addToRecent: " + itemId);
        // Added on the calling thread before the request is built, so checkRecent sees the id at
        // once even if the request fails. Only itemId goes into the request.
        recents.add(id);
        Observable.create(emitter -> {
            AddRecentRequest request = new AddRecentRequest(itemId);
            AddRecentResponse response = request.performAction();
            Logger.debug(TAG, "addToRecent: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    Logger.debug(TAG, "addToRecent: success");
                }, throwable -> {
                    Logger.debug(TAG, "addToRecent: error");
                    throwable.printStackTrace();
                });
    }

    @Override
    public void checkRecent(final long id, final CheckFavoritesCallback callback) {
        // Uses the same synchronous cache lookup as checkFavorite and reuses
        // CheckFavoritesCallback. It gives onSuccess(true) for an id added by addToRecent even
        // before that request finishes.
        if (recents.contains(id)) {
            callback.onSuccess(true);
        } else {
            callback.onSuccess(false);
        }
    }

    @Override
    public void clearRecent() {

    }

    @Override
    public void readRecent(final ReadRecentCallback callback) {
        Observable.create(emitter -> {
            GetRecentRequest request = new GetRecentRequest();
            GetRecentResponse response = request.performAction();
            Logger.debug(TAG, "readRecent: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    GetRecentResponse response = (GetRecentResponse) value;
                    ArrayList<Item> items = response.getItems();
                    recents.clear();
                    // A null item list is tolerated here: the cache is emptied and null is still
                    // passed to onSuccessItems.
                    if(items != null){
                    for (int i = 0; i < items.size(); i++){
                        recents.add(items.get(i).getIntId());
                    }
                    }
                    callback.onSuccessItems(items);
                    Logger.debug(TAG, response.toString());
                }, throwable -> {
                    callback.onError();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void readRecent() {
        Observable.create(emitter -> {
            GetRecentRequest request = new GetRecentRequest();
            GetRecentResponse response = request.performAction();
            Logger.debug(TAG, "readRecent: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    GetRecentResponse response = (GetRecentResponse) value;
                    ArrayList<Item> items = response.getItems();
                    // Works like readRecent(callback) without the callback. A failed request
                    // leaves the cache as it was, and the failure is only printed.
                    recents.clear();
                    for (Item item : items) {
                        recents.add(item.getIntId());
                    }

                    Logger.debug(TAG, response.toString());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void addProduct(final String productId, final String profileId) {

    }

    @Override
    public void deleteProduct(final String productId) {

    }

    @Override
    public void clearProducts() {

    }

    @Override
    public void readProducts() {

    }

    @Override
    public void readProducts(final ReadProductsCallback callback) {
        // Reports failure immediately on the calling thread without sending any request;
        // readUserProfile does the same.
        callback.onError();
    }

    @Override
    public void setPrefferedAudio(final String audioLang) {

    }

    @Override
    public void setPrefferedSubtitles(final String audioLang, final boolean useTitles) {

    }

    @Override
    public void readUserProfile(final ReadUserProfileCallback callback) {
        callback.onError();
    }

    /**
     * Builds one StateEntry per map entry, in the map's iteration order, from the value alone;
     * keys are ignored. For a value "x:ep7:12.5", the id part is "ep7", and the position 12.5 is
     * multiplied by 1000 and rounded to a location of 12500.
     */
    private List<StateEntry> convertMapInfoIntoList(Map<String, String> map) {
        List<StateEntry> list = new ArrayList<>();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            long location = 0;
            try {
                location = Math.round(Double.parseDouble(getPositionVideo(entry.getValue())) * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getIdVideo sits outside the try. A value with no ':' splits into one part, so index
            // -1 throws ArrayIndexOutOfBoundsException and the whole conversion fails. The second
            // argument is always "0", the string form of POSITION_NO_POSITION.
            list.add(new StateEntry(getIdVideo(entry.getValue()), String.valueOf(POSITION_NO_POSITION), location));
            Logger.debug(TAG, "location: " + location);
        }
        Logger.debug(TAG, "check list: " + list);
        return list;
    }

    /**
     * Returns the text after the last ':', or the whole string when there is none. split drops
     * trailing empty strings, so "a:b:" yields "b".
     */
    private static String getPositionVideo(String entry1) {
        String[] parts = entry1.split(":");
        return parts[parts.length - 1];
    }

    /**
     * Returns the second-to-last ':'-separated part, so the value needs at least two parts;
     * "a:b:c" gives "b".
     */
    private static String getIdVideo(String entry2) {
        String[] parts = entry2.split(":");
        return parts[parts.length - 2];
    }

    @Override
    public void readEntryState(final String id, final EntryStateCallback callback) {
        Logger.debug(TAG, "readEntryState: " + id);
        Observable.create(emitter -> {
            GetLastPlayedEpisodeRequest request = new GetLastPlayedEpisodeRequest();
            LastPlayedEpisodeResponse response = request.performAction();
            Logger.debug(TAG, "readEntryState: " + response.toString());
            emitter.onNext(response);

        }).map(value -> {
            LastPlayedEpisodeResponse response = (LastPlayedEpisodeResponse) value;
            return convertMapInfoIntoList(response.getInfo());

        }).map(value -> {
            List<StateEntry> list = value;
            Logger.debug(TAG, "readEntryState: unfiltered " + list.size());
            List<StateEntry> filteredList = new ArrayList<>();

            for (StateEntry entry : list) {
                // Uses an exact, case-sensitive String match of getMediaId() against id. Every
                // entry for that id is kept, in map order.
                if (entry.getMediaId().equals(id)) {
                    filteredList.add(entry);
                }
            }

            return filteredList;

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    List<StateEntry> entries = value;
                    Logger.debug(TAG, "readEntryState: result " + entries.size());
                    // An empty match is reported through onError, the same as a failed request, so
                    // callers cannot tell "no saved entry" apart from a failure.
                    if (!entries.isEmpty()) {
                        callback.onSuccess(entries);
                    } else {
                        callback.onError();
                    }

                }, throwable -> {
                    callback.onError();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void addEntryState(
            final String prefferedSubtitle,
            final String prefferedAudio,
            final String id,
            final long location
    ) {
        Logger.debug(TAG, "addEntryState: " + id + " " + location);
        Observable.create(emitter -> {
            StoreDeletePlayedEpisodeRequest request;
            // A location of 0 takes the one-argument constructor, which gets only prefferedAudio;
            // id and the subtitle value are not sent. For the four-argument constructor,
            // prefferedAudio goes first and the first parameter, prefferedSubtitle, goes second.
            if (location != 0) {
                request = new StoreDeletePlayedEpisodeRequest(prefferedAudio, prefferedSubtitle, id, location);
            } else {
                request = new StoreDeletePlayedEpisodeRequest(prefferedAudio);
            }

            // The response has the same LastPlayedEpisodeResponse type as the read requests, but
            // here it is only logged.
            LastPlayedEpisodeResponse response = request.performAction();
            Logger.debug(TAG, "addEntryState: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    LastPlayedEpisodeResponse response = (LastPlayedEpisodeResponse) value;

                    Logger.debug(TAG, response.toString());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void readEntryState(final EntryStateCallback callback) {
        Observable.create(emitter -> {
            GetLastPlayedEpisodeRequest request = new GetLastPlayedEpisodeRequest();
            LastPlayedEpisodeResponse response = request.performAction();
            Logger.debug(TAG, "readEntryState: " + response.toString());
            emitter.onNext(response);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    LastPlayedEpisodeResponse response = (LastPlayedEpisodeResponse) value;
                    // Unlike readEntryState(id, callback), the conversion runs on the main thread,
                    // and an empty list still goes to onSuccess. An exception thrown by the
                    // conversion reaches the error consumer, which calls onError.
                    callback.onSuccess(convertMapInfoIntoList(response.getInfo()));
                    Logger.debug(TAG, response.toString());
                }, throwable -> {
                    callback.onError();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void startTrackingPlayer(final long videoDuration) {

    }

    @Override
    public void updateTrackingPlayer(final long duration, final long position) {

    }

    @Override
    public void stopTrackingPlayer(final long duration, final long position, final boolean isCompleted, final Parameters parameters) {

    }

    @Override
    public void initAdditionalPlayerState(
            final String entityId,
            final Parameters parameters,
            final int positionSec) {

    }

}
