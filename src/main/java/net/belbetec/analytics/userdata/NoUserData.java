/*
 * Answers every UserData call with nothing: no storage, no backend, no logging, and no callback is
 * ever invoked. Code waiting on onSuccess or onError never hears back. getFavorites is the only
 * method that returns a value.
 */
package net.belbetec.analytics.userdata;

import java.util.Collections;
import java.util.List;

import net.belbetec.analytics.Parameters;

public class NoUserData implements UserData {

    @Override
    public void addToFavorites(long id, String itemType, String itemId) {
        //do nothing
    }

    @Override
    public void deleteFromFavorites(long id, String itemType, String itemId) {
        //do nothing
    }

    /**
     * The callback is dropped: neither its success nor its error method runs.
     */
    @Override
    public void checkFavorite(long id, CheckFavoritesCallback callback) {
        //do nothing
    }

    @Override
    public void readFavorites(ReadFavoritesCallback callback) {
        //do nothing
    }

    @Override
    public void readFavorites(boolean needRefresh) {
        //do nothing
    }

    @Override
    public void clearFavorites() {
        //do nothing
    }

    @Override
    public List<Long> getFavorites() {
        // Collections.emptyList() is immutable, so a caller that adds to the result gets
        // UnsupportedOperationException, unlike the fresh ArrayList CombinedUserData returns with
        // both flags off.
        return Collections.emptyList();
    }

    @Override
    public void addToRecent(long id, String itemId, String itemType) {
        //do nothing
    }

    @Override
    public void checkRecent(long id, CheckFavoritesCallback callback) {
        //do nothing
    }

    /**
     * Recent reads, like favorites reads, leave their callbacks uncalled.
     */
    @Override
    public void readRecent(ReadRecentCallback callback) {
        //do nothing
    }

    @Override
    public void readRecent() {
        //do nothing
    }

    @Override
    public void clearRecent() {
        //do nothing
    }

    @Override
    public void initAdditionalPlayerState(String id, Parameters parameters, int recordSeconds) {
        //do nothing
    }

    /**
     * Tracking calls keep no position or duration; start, update and stop may come in any order
     * with no effect.
     */
    @Override
    public void startTrackingPlayer(long lastPos) {
        //do nothing
    }

    @Override
    public void updateTrackingPlayer(long duration, long position) {
        //do nothing
    }

    @Override
    public void stopTrackingPlayer(long duration, long position, boolean isFinished, Parameters params) {
        //do nothing
    }

    /**
     * Unlike CombinedUserData with both flags off, no onError is sent here; the callback is
     * silently ignored.
     */
    @Override
    public void readEntryState(String id, EntryStateCallback callback) {
        //do nothing
    }

    @Override
    public void readEntryState(EntryStateCallback callback) {
        //do nothing
    }

    @Override
    public void addEntryState(String id, String name, String playMode, long lastPos) {
        //do nothing
    }

    @Override
    public void readUserProfile(ReadUserProfileCallback callback) {
        //do nothing
    }

    @Override
    public void readProducts(ReadProductsCallback callback) {
        //do nothing
    }

    @Override
    public void readProducts() {
        //do nothing
    }

    @Override
    public void clearProducts() {
        //do nothing
    }

    @Override
    public void setPrefferedAudio(String lng) {
        //do nothing
    }

    @Override
    public void setPrefferedSubtitles(String lng, boolean active) {
        //do nothing
    }

    @Override
    public void addProduct(String product, String id) {
        //do nothing
    }

    @Override
    public void deleteProduct(String product) {
        //do nothing
    }

    /**
     * The operator id is discarded; no field exists to keep it.
     */
    @Override
    public void setOperatorId(String operatorId) {
        //do nothing
    }
}
