/*
 * Fans each user-data call out to a per-instance ElveTo backend and stock backend, picking a
 * branch from a pair of flags read on every call: stockEnable with one ElveTo flag for player
 * tracking, and stockEnable with another ElveTo flag for everything else. setElveToEnable sets
 * only the tracking flag and forces the other ElveTo flag to false. So favorites, recent, entry
 * state, products, profile and preference calls reach stock or nothing, while tracking can reach
 * both. All flags start false, so the setters must run before any call reaches a backend.
 */
package net.belbetec.analytics.userdata;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.analytics.Parameters;
import net.belbetec.logger.Logger;

/**
 * Routes each UserData call to the ElveTo backend, the stock backend, both, or neither, by two
 * flags. Writes and refresh calls go to every enabled backend, stock first. Reads that answer
 * through a callback go to one backend only, ElveTo when it is enabled, so only one backend
 * answers. With both flags off, most calls do nothing and their callbacks are never invoked.
 */
public class CombinedUserData implements UserData {

    /**
     * Tag passed to every Logger.debug call in this class, so its messages can be filtered
     * together.
     */
    private static final String TAG = "CombinedUserData";

    /**
     * Gates the favorites, recent, entry state, profile, product and preference calls; see
     * setElveToEnable for how it is set.
     */
    private boolean elveToEnable = false;

    /**
     * Second flag in every branch check, for user data and tracking alike. It starts false and
     * only setStockEnable changes it, so an unconfigured instance forwards nothing to stock.
     */
    private boolean stockEnable = false;

    /**
     * Created with the instance and never reassigned in this class. Every ElveTo branch below
     * calls this one object, so any state it keeps is shared across all methods of this instance.
     */
    private ElveToUserData elveToUserData = new ElveToUserData();

    /**
     * Same lifetime as the ElveTo backend: one object per instance, reached whenever stockEnable
     * is true.
     */
    private StockUserData stockUserData = new StockUserData();

    /**
     * Gates only initAdditionalPlayerState and the three player-tracking calls.
     * setElveToEnable stores its argument here.
     */
    private boolean elveToFOrAnalyticsEnable = false;

    /**
     * Read by readEntryState(String, EntryStateCallback) when ElveTo is enabled. A null here
     * would throw there.
     */
    private ReadLastPositionCallback readLastPositionCallback;

    /**
     * The callback is stored as given, with no null check. The hashCode in the log separates this
     * instance's messages from those of other instances, each of which has its own backends and
     * flags.
     */
    public CombinedUserData(ReadLastPositionCallback readLastPositionCallback) {
        Logger.debug(TAG, "new instanse" + hashCode());
        this.readLastPositionCallback = readLastPositionCallback;
    }

    /**
     * Stock is written before ElveTo here and in every method below that calls both. If the
     * stock call throws, ElveTo is not written.
     */
    @Override
    public void addToFavorites(long id, String itemType, String itemId) {
        // The log runs before the flag check, so a call is logged even when both flags are off and
        // nothing else happens.
        Logger.debug(TAG, "addToFavorites id - " + id);
        // The four branches cover every flag pair. With both false none matches and the method
        // returns silently. The same pattern, with the same stock-then-ElveTo order, repeats in
        // each write and refresh method below.
        if (elveToEnable && stockEnable) {
            stockUserData.addToFavorites(id, itemType, itemId);
            elveToUserData.addToFavorites(id, itemType, itemId);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.addToFavorites(id, itemType, itemId);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.addToFavorites(id, itemType, itemId);
        }
    }

    /**
     * Mirrors addToFavorites: the same argument order goes to each enabled backend, stock first,
     * and nothing happens with both flags off.
     */
    @Override
    public void deleteFromFavorites(long id, String itemType, String itemId) {
        Logger.debug(TAG, "deleteFromFavorites id - " + id);
        if (elveToEnable && stockEnable) {
            stockUserData.deleteFromFavorites(id, itemType, itemId);
            elveToUserData.deleteFromFavorites(id, itemType, itemId);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.deleteFromFavorites(id, itemType, itemId);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.deleteFromFavorites(id, itemType, itemId);
        }
    }

    /**
     * Only one backend answers: ElveTo when enabled, even if stock is enabled too. With both
     * flags off the callback is never called.
     */
    @Override
    public void checkFavorite(long id, CheckFavoritesCallback callback) {
        Logger.debug(TAG, "checkFavorite id - " + id);
        // With both flags on, stock is not consulted, so a favorite stored only in stock is not
        // seen here. Since setElveToEnable keeps elveToEnable false, with this class's setters the
        // stock branch answers whenever stockEnable is true.
        if (elveToEnable && stockEnable) {
            elveToUserData.checkFavorite(id, callback);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.checkFavorite(id, callback);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.checkFavorite(id, callback);
        }
    }

    /**
     * Same single-answer rule as checkFavorite: the callback goes to one backend, and its
     * onSuccess or onError, if called at all, comes from that backend alone.
     */
    @Override
    public void readFavorites(ReadFavoritesCallback callback) {
        Logger.debug(TAG, "readFavorites first");
        if (elveToEnable && stockEnable) {
            elveToUserData.readFavorites(callback);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.readFavorites(callback);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readFavorites(callback);
        }
    }

    /**
     * Callback-free variant: needRefresh goes unchanged to every enabled backend, stock first, and
     * nothing is returned to the caller.
     */
    @Override
    public void readFavorites(boolean needRefresh) {
        Logger.debug(TAG, "readFavorites second");
        if (elveToEnable && stockEnable) {
            stockUserData.readFavorites(needRefresh);
            elveToUserData.readFavorites(needRefresh);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.readFavorites(needRefresh);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readFavorites(needRefresh);
        }
    }

    /**
     * Clears favorites in every enabled backend, stock first; if the stock clear throws, ElveTo
     * keeps its favorites.
     */
    @Override
    public void clearFavorites() {
        Logger.debug(TAG, "clearFavorites");
        if (elveToEnable && stockEnable) {
            stockUserData.clearFavorites();
            elveToUserData.clearFavorites();
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.clearFavorites();
        } else if (!elveToEnable && stockEnable) {
            stockUserData.clearFavorites();
        }
    }

    /**
     * Returns the list of whichever single backend the flags choose, never a merge. With both
     * flags on it is ElveTo's list, even if stock holds other ids.
     */
    @Override
    public List<Long> getFavorites() {
        Logger.debug(TAG, "getFavorites");
        if (elveToEnable && stockEnable) {
            return elveToUserData.getFavorites();
        } else if (elveToEnable && !stockEnable) {
            return elveToUserData.getFavorites();
        } else if (!elveToEnable && stockEnable) {
            return stockUserData.getFavorites();
        } else {
            // A new mutable ArrayList per call, so callers may add to it; NoUserData returns an
            // immutable empty list instead.
            return new ArrayList<>();
        }
    }

    /**
     * Parameters here come in itemId, itemType order, the reverse of addToFavorites, and are
     * forwarded in that same order to each backend.
     */
    @Override
    public void addToRecent(long id, String itemId, String itemType) {
        Logger.debug(TAG, "addToRecent id - " + id);
        if (elveToEnable && stockEnable) {
            stockUserData.addToRecent(id, itemId, itemType);
            elveToUserData.addToRecent(id, itemId, itemType);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.addToRecent(id, itemId, itemType);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.addToRecent(id, itemId, itemType);
        }
    }

    /**
     * Uses the favorites callback type for recent checks. As with checkFavorite, one backend
     * answers and nothing is called with both flags off.
     */
    @Override
    public void checkRecent(long id, CheckFavoritesCallback callback) {
        Logger.debug(TAG, " checkRecent id - " + id);
        if (elveToEnable && stockEnable) {
            elveToUserData.checkRecent(id, callback);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.checkRecent(id, callback);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.checkRecent(id, callback);
        }
    }

    /**
     * One backend answers, chosen the same way as in readFavorites(callback).
     */
    @Override
    public void readRecent(ReadRecentCallback callback) {
        Logger.debug(TAG, "readRecent first");
        if (elveToEnable && stockEnable) {
            elveToUserData.readRecent(callback);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.readRecent(callback);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readRecent(callback);
        }
    }

    /**
     * Refresh without a callback: each enabled backend's readRecent() runs, stock first, and
     * nothing comes back to the caller.
     */
    @Override
    public void readRecent() {
        Logger.debug(TAG, "readRecent second");
        if (elveToEnable && stockEnable) {
            stockUserData.readRecent();
            elveToUserData.readRecent();
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.readRecent();
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readRecent();
        }
    }

    /**
     * Clears recent entries in every enabled backend, stock first.
     */
    @Override
    public void clearRecent() {
        Logger.debug(TAG, "clearRecent");
        if (elveToEnable && stockEnable) {
            stockUserData.clearRecent();
            elveToUserData.clearRecent();
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.clearRecent();
        } else if (!elveToEnable && stockEnable) {
            stockUserData.clearRecent();
        }
    }

    /**
     * This method and the three tracking methods below check elveToFOrAnalyticsEnable, not
     * elveToEnable. So ElveTo can track playback while user data goes to stock alone.
     */
    @Override
    public void initAdditionalPlayerState(String id, Parameters parameters, int recordingTime) {
        Logger.debug(TAG, "initAdditionalPlayerState id - " + id  + " recordSeconds - " + recordingTime);
        // After setElveToEnable(true) and setStockEnable(true) this first branch runs, and both
        // backends receive the same id, parameters and recordingTime, stock first.
        if (elveToFOrAnalyticsEnable && stockEnable) {
            stockUserData.initAdditionalPlayerState(id, parameters, recordingTime);
            elveToUserData.initAdditionalPlayerState(id, parameters, recordingTime);
        } else if (elveToFOrAnalyticsEnable && !stockEnable) {
            elveToUserData.initAdditionalPlayerState(id, parameters, recordingTime);
        } else if (!elveToFOrAnalyticsEnable && stockEnable) {
            stockUserData.initAdditionalPlayerState(id, parameters, recordingTime);
        }
    }

    @Override
    public void startTrackingPlayer(long lastPos) {
        Logger.debug(TAG, "startTrackingPlayer position - " + lastPos);
        // The digit in each branch log names the case taken: 1 for both backends, 2 for ElveTo
        // only, 3 for stock only. No suffixed line means both flags were off.
        if (elveToFOrAnalyticsEnable && stockEnable) {
            Logger.debug(TAG, "startTrackingPlayer position 1 " + lastPos);
            stockUserData.startTrackingPlayer(lastPos);
            elveToUserData.startTrackingPlayer(lastPos);
        } else if (elveToFOrAnalyticsEnable && !stockEnable) {
            Logger.debug(TAG, "startTrackingPlayer position 2 " + lastPos);
            elveToUserData.startTrackingPlayer(lastPos);
        } else if (!elveToFOrAnalyticsEnable && stockEnable) {
            Logger.debug(TAG, "startTrackingPlayer position 3 " + lastPos);
            stockUserData.startTrackingPlayer(lastPos);
        }
    }

    /**
     * Forwards duration and position unchanged. This class keeps no tracking state of its own and
     * enforces no order between the start, update and stop calls.
     */
    @Override
    public void updateTrackingPlayer(long duration, long position) {
        Logger.debug(TAG, "updateTrackingPlayer duration - " + duration  + " position - " + position);
        if (elveToFOrAnalyticsEnable && stockEnable) {
            stockUserData.updateTrackingPlayer(duration, position);
            elveToUserData.updateTrackingPlayer(duration, position);
        } else if (elveToFOrAnalyticsEnable && !stockEnable) {
            elveToUserData.updateTrackingPlayer(duration, position);
        } else if (!elveToFOrAnalyticsEnable && stockEnable) {
            stockUserData.updateTrackingPlayer(duration, position);
        }
    }

    /**
     * Passes finished and params through unchanged; only duration and position appear in the log.
     */
    @Override
    public void stopTrackingPlayer(long duration, long position, boolean finished, Parameters params) {
        Logger.debug(TAG, "stopTrackingPlayer  duration - " + duration  + " position - " + position);
        if (elveToFOrAnalyticsEnable && stockEnable) {
            stockUserData.stopTrackingPlayer(duration, position, finished, params);
            elveToUserData.stopTrackingPlayer(duration, position, finished, params);
        } else if (elveToFOrAnalyticsEnable && !stockEnable) {
            elveToUserData.stopTrackingPlayer(duration, position, finished, params);
        } else if (!elveToFOrAnalyticsEnable && stockEnable) {
            stockUserData.stopTrackingPlayer(duration, position, finished, params);
        }
    }

    /**
     * This is the only method that reports an error when both flags are off. With ElveTo
     * enabled it answers synchronously from readLastPositionCallback, without asking either
     * backend, as a one-entry list whose second field is null.
     */
    @Override
    public void readEntryState(String id, EntryStateCallback callback) {
        // With stock only, the answer and its timing come from stockUserData. With both flags off,
        // onError runs synchronously before this method returns.
        Logger.debug(TAG, "readEntryState mediaId - " + id);
        if (elveToEnable && stockEnable) {
            List<StateEntry> entries = new ArrayList<>();
            entries.add(new StateEntry(id, null, readLastPositionCallback.getLastPosition(id)));
            callback.onSuccess(entries);
        } else if (elveToEnable && !stockEnable) {
            List<StateEntry> entries = new ArrayList<>();
            entries.add(new StateEntry(id, null, readLastPositionCallback.getLastPosition(id)));
            callback.onSuccess(entries);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readEntryState(id, callback);
        } else {
            callback.onError();
        }
    }

    /**
     * Unlike the id variant, this one reports no error when both flags are off; the callback is
     * simply not called.
     */
    @Override
    public void readEntryState(EntryStateCallback callback) {
        Logger.debug(TAG, "readEntryState");
        if (elveToEnable && stockEnable) {
            elveToUserData.readEntryState(callback);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.readEntryState(callback);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readEntryState(callback);
        }
    }

    /**
     * Written to each enabled backend, stock first, with lastPos passed as given; nothing here
     * checks id or lastPos.
     */
    @Override
    public void addEntryState(String id, String name, String playMode, long lastPos) {
        Logger.debug(TAG, "addEntryState");
        if (elveToEnable && stockEnable) {
            stockUserData.addEntryState(id, name, playMode, lastPos);
            elveToUserData.addEntryState(id, name, playMode, lastPos);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.addEntryState(id, name, playMode, lastPos);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.addEntryState(id, name, playMode, lastPos);
        }
    }

    /**
     * One backend answers, ElveTo first. With both flags off the callback is never called.
     */
    @Override
    public void readUserProfile(ReadUserProfileCallback callback) {
        Logger.debug(TAG, "readUserProfile");
        if (elveToEnable && stockEnable) {
            elveToUserData.readUserProfile(callback);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.readUserProfile(callback);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readUserProfile(callback);
        }
    }

    /**
     * One backend answers the product read, ElveTo first, as for the profile read.
     */
    @Override
    public void readProducts(ReadProductsCallback callback) {
        Logger.debug(TAG, "readProducts first");
        if (elveToEnable && stockEnable) {
            elveToUserData.readProducts(callback);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.readProducts(callback);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readProducts(callback);
        }
    }

    /**
     * Callback-free refresh run on every enabled backend, stock first.
     */
    @Override
    public void readProducts() {
        Logger.debug(TAG, "readProducts second");
        if (elveToEnable && stockEnable) {
            stockUserData.readProducts();
            elveToUserData.readProducts();
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.readProducts();
        } else if (!elveToEnable && stockEnable) {
            stockUserData.readProducts();
        }
    }

    /**
     * Clears products in every enabled backend, stock first.
     */
    @Override
    public void clearProducts() {
        Logger.debug(TAG, "clearProducts");
        if (elveToEnable && stockEnable) {
            stockUserData.clearProducts();
            elveToUserData.clearProducts();
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.clearProducts();
        } else if (!elveToEnable && stockEnable) {
            stockUserData.clearProducts();
        }
    }

    /**
     * The language string goes unchanged to each enabled backend; this class does not check its
     * format.
     */
    @Override
    public void setPrefferedAudio(String lng) {
        Logger.debug(TAG, "setPrefferedAudio id - " + lng);
        if (elveToEnable && stockEnable) {
            stockUserData.setPrefferedAudio(lng);
            elveToUserData.setPrefferedAudio(lng);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.setPrefferedAudio(lng);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.setPrefferedAudio(lng);
        }

    }

    @Override
    public void setPrefferedSubtitles(String lng, boolean active) {
        // Only the language is logged; the active flag is forwarded but not shown in the log.
        Logger.debug(TAG, "setPrefferedSubtitles language - " + lng);
        if (elveToEnable && stockEnable) {
            stockUserData.setPrefferedSubtitles(lng, active);
            elveToUserData.setPrefferedSubtitles(lng, active);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.setPrefferedSubtitles(lng, active);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.setPrefferedSubtitles(lng, active);
        }
    }

    /**
     * Stock is given the product before ElveTo; the id argument is passed through but not logged.
     */
    @Override
    public void addProduct(String product, String id) {
        Logger.debug(TAG, "addProduct id - " + product);
        if (elveToEnable && stockEnable) {
            stockUserData.addProduct(product, id);
            elveToUserData.addProduct(product, id);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.addProduct(product, id);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.addProduct(product, id);
        }
    }

    /**
     * Removes by product value alone, stock first.
     */
    @Override
    public void deleteProduct(String product) {
        Logger.debug(TAG, "deleteProduct id - " + product);
        if (elveToEnable && stockEnable) {
            stockUserData.deleteProduct(product);
            elveToUserData.deleteProduct(product);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.deleteProduct(product);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.deleteProduct(product);
        }
    }

    /**
     * Sets the operator id on every enabled backend, stock first. With both flags off the value is
     * dropped and not kept here for later.
     */
    @Override
    public void setOperatorId(String operatorId) {
        Logger.debug(TAG, " setOperatorId id - " + operatorId);
        if (elveToEnable && stockEnable) {
            stockUserData.setOperatorId(operatorId);
            elveToUserData.setOperatorId(operatorId);
        } else if (elveToEnable && !stockEnable) {
            elveToUserData.setOperatorId(operatorId);
        } else if (!elveToEnable && stockEnable) {
            stockUserData.setOperatorId(operatorId);
        }

    }

    /**
     * Reports the user-data flag only, so it returns false even after setElveToEnable(true).
     */
    public boolean isElveToEnable() {
        return elveToEnable;
    }

    /**
     * Returns this for chaining: new
     * CombinedUserData(cb).setElveToEnable(true).setStockEnable(true) sends tracking to both
     * backends but user data to stock only. Calling it again with false turns ElveTo tracking off;
     * the user-data flag stays false either way.
     */
    public CombinedUserData setElveToEnable(boolean result) {
        Logger.debug(TAG, "setElveToEnable = " + result);
        // user data always stays off ElveTo; the flag only drives player tracking
        this.elveToEnable = false;
        this.elveToFOrAnalyticsEnable = result;
        return this;
    }

    /**
     * Reports stockEnable, which gates both user-data and tracking calls.
     */
    public boolean isStockEnable() {
        return stockEnable;
    }

    /**
     * Takes effect on the next call. It returns this, so it can chain with setElveToEnable in
     * either order, since the two setters write separate fields.
     */
    public CombinedUserData setStockEnable(boolean result) {
        Logger.debug(TAG, "setStockEnable = " + result);
        this.stockEnable = result;
        return this;
    }
}
