/*
 * Declares the per-user data operations the app calls, grouped by the block comments into
 * operator, favorites, recent items, products, profile preferences, saved playback entries and
 * player tracking. Asynchronous reads report back through callback interfaces, while
 * checkFavorite, checkRecent and getFavorites can answer from data the implementation already
 * holds.
 */
package net.belbetec.analytics.userdata;

import java.util.List;

import net.belbetec.analytics.Parameters;

public interface UserData {

    /**
     * StockUserData stores this value as the string "0" in every StateEntry it builds.
     */
    int POSITION_NO_POSITION = 0;


    /*
        Operator
     */

    void setOperatorId(final String operator);

    /*
        Favorites
     */

    void addToFavorites(long id, final String itemType, final String itemId);

    void deleteFromFavorites(long id, final String itemType, final String itemId);

    void checkFavorite(long id, CheckFavoritesCallback callback);

    void clearFavorites();

    void readFavorites(ReadFavoritesCallback callback);


    /**
     * StockUserData fetches only when needRefresh is true and reports nothing back.
     */
    void readFavorites(boolean needRefresh);

    List<Long> getFavorites();

    /*
        Recent
     */

    void addToRecent(long id, final String itemId, final String itemType);

    void checkRecent(long id, CheckFavoritesCallback callback);

    void clearRecent();

    void readRecent(ReadRecentCallback callback);

    void readRecent();

    /*
        Products
    */

    void addProduct(String productId, String profileId);

    void deleteProduct(String productId);

    void clearProducts();

    void readProducts();

    void readProducts(ReadProductsCallback productsCallback);

    /*
        User Profile
     */

    void setPrefferedAudio(String audioLang);

    void setPrefferedSubtitles(String audioLang, boolean isPrefferedSubtitles);


    void readUserProfile(ReadUserProfileCallback callback);

    /*
        EntryStates
     */

    void readEntryState(final String id, final EntryStateCallback callback);

    /**
     * StockUserData sends the second argument as the audio value, and when location is 0 it sends
     * only that argument.
     */
    void addEntryState(String audio, String subtitles, String id, long location);

    void readEntryState(EntryStateCallback callback);

    /*
        Trackers
     */

    void startTrackingPlayer(long videoDuration);

    void updateTrackingPlayer(long duration, long position);

    void stopTrackingPlayer(long duration, long position, boolean isCompleted, Parameters parameters);

    void initAdditionalPlayerState(String entityId, Parameters parameters, int positionSec);
}
