/*
 * Decides what the current user may play for an Item by matching its product, offer and class ids
 * against entitlements loaded from PreferencesManager in the constructor. The three collections
 * sit behind synchronized accessors so they can be replaced while in use. getItemPlaybackMode
 * makes the main decision: guests get a preview of DRM or offer-bound items, free items in a user
 * class need a valid offer, and paid items need a valid product. canPlayItem accepts PREVIEW only
 * when the application has the preview feature. userExpireDataForItem and isNotExpire do the
 * shared id matching and expiry checks.
 */
package net.belbetec.settopbox.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.belbetec.api.models.Expirable;
import net.belbetec.api.models.Offer;
import net.belbetec.api.models.Product;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.util.ApiTimeUtils;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;

public class ProductsManager {

    private static final String TAG = "Products_Debug_Log, ProductsManager";

    /**
     * Keyed by product id; item product ids are looked up directly in it.
     */
    private Map<String, Product> productsList;
    private Map<String, Offer> offersList;
    /**
     * User class names, compared with the item's classes.
     */
    private List<String> classesList;

    private static final String STATUS_FREE = "free";
    private static final String STATUS_PAID = "paid";
    private static final String STATUS_FREEMIUM = "freemium";

    public enum PlaybackMode {
        NORMAL, PREVIEW
    }

    public ProductsManager() {
        // Loaded once here; later changes in preferences show up only if the setters are called.
        PreferencesManager preferences = ServiceLocator.getInstance().getPreferences();
        setProductsList(preferences.getProductsList());
        setOffersList(preferences.getOffersList());
        setClassesList(preferences.getClassesList());
    }

    public synchronized Map<String, Product> getProductsList() {
        return productsList;
    }

    public synchronized void setProductsList(Map<String, Product> productsList) {
        this.productsList = productsList;
    }

    public synchronized Map<String, Offer> getOffersList() {
        return offersList;
    }

    public synchronized void setOffersList(Map<String, Offer> offersList) {
        this.offersList = offersList;
    }

    public synchronized List<String> getClassesList() {
        return classesList;
    }

    public synchronized void setClassesList(List<String> classesList) {
        this.classesList = classesList;
    }

    public boolean isItemAvailable(Item item) {
        // A null item counts as available.
        if (item == null || item.isFree()) {
            Logger.debug(TAG, "isItemAvailable: item is free");
            return true;
        }
        Map<String, Product> userProducts = getProductsList();
        List<String> itemProducts = item.getProducts();
        // The first item product the user holds decides the result. Example: the item lists [p1,
        // p2] and the user holds p1 expired and p2 valid; the result is false, because the method
        // returns at p1.
        for (String itemProduct : itemProducts) {
            if (userProducts.containsKey(itemProduct)) {
                Logger.debug(TAG, "isItemAvailable: product is found " + itemProduct);
                if (itemProduct != null) {
                    Product product = userProducts.get(itemProduct);
                    String expiredAt = product.getExpiredAt();
                    // A product with no expiry, or one whose date can't be parsed, counts as not
                    // expiring.
                    if (expiredAt == null) {
                        Logger.debug(TAG, "isItemAvailable: expiration date is null");
                        return true;
                    }
                    Date activationDate = ApiTimeUtils.convertToDate("yyyy-MM-dd HH:mm:ss", expiredAt);
                    if (activationDate == null) {
                        Logger.debug(TAG, "isItemAvailable: cannot check expiration date, wrong date format");
                        return true;
                    }
                    // Available only while the expiry is strictly after now.
                    boolean available =  activationDate.after(new Date());
                    Logger.debug(TAG, "isItemAvailable: is expired=" + !available);
                    return available;
                }
            }
        }
        Logger.debug(TAG, "isItemAvailable: no product found");
        return false;
    }

    public String getConcurrencyContent(Item item) {
        Map<String, Offer> offers = getOffersList();
        Map<String, Product> products = getProductsList();

        // Order matters: a class match or any user offer gives freemium whatever the item is;
        // otherwise a paid item with any user products gives "not_free"; everything else is free.
        // Example: a user with offers viewing a paid item gets freemium.
        if (checkClasses(item, getClassesList())
                || offers != null && !offers.isEmpty()) {
            return STATUS_FREEMIUM;
        }
        if (products != null && !products.isEmpty() && (!item.isFree())) {
            return "not_free";
        }

        return STATUS_FREE;
    }

    /////////////////////////// CLASSES ///////////////////////////
    public boolean checkClasses(Item item, List<String> userClasses) {
        if (item == null) {
            return false;
        }
        List<String> itemClasses = item.getClasses();

        // An item with no classes never matches.
        if (itemClasses == null || itemClasses.isEmpty()) {
            Logger.debug(TAG, "checkClasses -> user has NOT classes as an item");
            return false;
        }

        // userClasses must be non-null here.
        for (String userClass: userClasses) {
            if (itemClasses.contains(userClass)) {
                Logger.debug(TAG, "checkClasses -> user has classes as an item");
                return true;
            }
        }
        Logger.debug(TAG, "checkClasses -> user has NOT classes as an item");

        return false;
    }

    /////////////////////////// PRODUCTS ///////////////////////////

    public boolean checkProducts(Item item) {
        List<String> itemProducts = item.getProducts();
        // An empty product list counts as free content and gives false; getItemPlaybackMode then
        // gives PREVIEW for a non-free item.
        if (itemProducts.isEmpty()) {
            Logger.debug(TAG,"checkProducts -> item is free");
            return false; // free content
        }

        // Reads the field directly rather than through the synchronized getter.
        List<String> userProductsExpireTime = userExpireDataForItem(itemProducts, productsList);
        // A null result, meaning the user has no products or the item lists none, counts as no
        // match.
        boolean hasProducts  = userProductsExpireTime != null && userProductsExpireTime.size() > 0;
        Logger.debug(TAG,"checkProducts -> user has products as an item: " + hasProducts);
        return hasProducts;
    }

    public String getSubscriptionStatus(Item item) {
        // Paid items stop here; the class check runs only for free items.
        if (item.isNotFree()) {
            return STATUS_PAID;
        }
        PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
        // Reads the class list from preferences directly, not the cached classesList; "non-ais"
        // must appear in both the user's and the item's classes.
        List<String> userClasses = preferencesManager.getClassesList();
        List<String> itemClasses = item.getClasses();
        if (userClasses.contains("non-ais") && itemClasses.contains("non-ais")) {
            return STATUS_FREEMIUM;
        }
        return STATUS_FREE;
    }

    public boolean canPlayItem(Item item) {
        PlaybackMode playbackMode = getItemPlaybackMode(item);
        // NORMAL is always playable; PREVIEW is playable only when the application has the preview
        // feature.
        return ((TvApplication.getInstance().hasPreviewFeature() && playbackMode.equals(PlaybackMode.PREVIEW))
                || playbackMode.equals(PlaybackMode.NORMAL));
    }

    public PlaybackMode getItemPlaybackMode(Item item) {
        // The guest check comes first, so it applies even to free items and to items the user
        // holds.
        if (TvApplication.getInstance().isGuestUser() && (item.isDrm() || !item.getOffers().isEmpty())) {
            // guests only get a preview of DRM or offer-bound items
            return PlaybackMode.PREVIEW;
        }
        if (item.isFree()) {
            if (checkClasses(item, getClassesList())) {
                // A free item in a user class needs a valid offer for full playback; otherwise
                // only a preview.
                return checkOffers(item) ? PlaybackMode.NORMAL : PlaybackMode.PREVIEW;
            } else {
                return PlaybackMode.NORMAL;
            }
        } else {
            return checkProducts(item) ? PlaybackMode.NORMAL : PlaybackMode.PREVIEW;
        }
    }

    /////////////////////////// OFFERS ///////////////////////////

    public boolean checkOffers(Item item) {
        List<String> itemOffers = item.getOffers();
        if (itemOffers.isEmpty()) {
            Logger.debug(TAG,"checkOffers -> item does NOT have offers");
            return false;
        }

        List<String> userProductsExpireTime = userExpireDataForItem(itemOffers, getOffersList());
        boolean hasOffers  = userProductsExpireTime != null && userProductsExpireTime.size() > 0;
        Logger.debug(TAG,"checkOffers -> user has products as an item: " + hasOffers);
        return hasOffers;
    }

    ///////////////////////// SEARCHING HELPER FUNCTIONS /////////////////////

    public List<String> userExpireDataForItem(List<String> itemList, Map<String, ? extends Expirable> userList) {
        // Null or empty input gives null rather than an empty list; callers treat both as no
        // match.
        if (itemList == null || itemList.isEmpty() || userList == null || userList.isEmpty()) {
            return null;
        }
        List<String> expireTime = new ArrayList<>();
        for (String itemId : itemList) {
            // Keeps each item id the user holds whose expiry has not passed.
            if (userList.containsKey(itemId) && isNotExpire(userList.get(itemId).getExpiredAt())) {
                expireTime.add(itemId);
            }
        }
        Logger.debug(TAG,"userExpireDataForItem -> expire data number that equal for item and for user: " + expireTime.size());
        return expireTime;
    }

    //////////////////////////////////// DATA //////////////////////////

    private boolean isNotExpire(String expTime) {
        Date currentTime = new Date();
        Date expTimeConvert = ApiTimeUtils.convertToDate("yyyy-MM-dd HH:mm:ss", expTime);
        // A null or unparseable date counts as not expired; dates must follow "yyyy-MM-dd
        // HH:mm:ss" to be checked.
        boolean isUnexpired = expTimeConvert == null || expTimeConvert.after(currentTime);
        Logger.debug(TAG,"isNotExpire -> expired at time us after current time: " + isUnexpired);
        return isUnexpired;
    }

    private boolean hasItemPreview(Item item) {
        return item.getPreviewItemInfo() != null;
    }
}
