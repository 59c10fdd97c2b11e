/*
 * Lets any screen that can supply a Context run a purchase through the platform purchase library
 * instead of the web store page. ProceedPurchase makes a PurchasePresenter with this object as its
 * view. Once the presenter delivers the item's products, onProductsLoaded hands their remote ids,
 * the stored credentials and the UI language to the default purchase factory, with this object as
 * the callback. A completed purchase starts a sync, and a relogin callback overwrites the stored
 * credentials. The progress, error and confirmation hooks do nothing by default.
 */
package net.belbetec.settopbox.ui.purchase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.models.Product;
import net.belbetec.api.response.common.Item;
import net.belbetec.purchase.PurchaseCallback;
import net.belbetec.purchase.PurchaseFactory;
import net.belbetec.purchase.interfaces.PurchaseInterface;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.service.SyncService;

public interface NativePurchaseInterface extends PurchaseView, PurchaseCallback {

    Context getContext();

    /**
     * A new presenter is made for each call, and its result arrives asynchronously in
     * onProductsLoaded.
     */
    default void ProceedPurchase(Item item, AnalyticsData analyticsData) {
        PurchasePresenter purchasePresenter = new PurchasePresenter(this, item);
        purchasePresenter.getProducts(item.getId(), analyticsData);
    }

    @Override
    default void showProgress() {

    }

    @Override
    default void hideProgress() {

    }


    @Override
    default void onProductsLoaded(List<Map<String, Product>> products) {
        List<String> productIds = new ArrayList<>();
        // Flattens every map into one id list, skipping null values and keeping duplicates. For
        // [{a: P1, b: null}, {c: P2}] the factory gets [P1's remote id, P2's remote id].
        for (Map<String, Product> value : products) {
            for (String key : value.keySet()) {
                Product product = value.get(key);
                if(product != null){
                    productIds.add(product.getRemoteId());
                }
            }
        }

        PurchaseInterface purchaseFactory = PurchaseFactory.Companion.getDefaultPurchaseFactory();

        purchaseFactory.proceedPurchase(
                getContext(),
                productIds.toArray(new String[0]),
                ServiceLocator.getInstance().getPreferences().getAccessToken(),
                ServiceLocator.getInstance().getPreferences().getPrivateId(),
                LanguageHelper.getLanguage(ServiceLocator.getInstance().getPreferences().getUserInterfaceLanguage()),
                this
        );
    }

    @Override
    default void onPurchaseComplete() {
        SyncService.start(getContext(), true);
    }

    @Override
    default void onPurchaseConfirmed(String productId) {

    }

    @Override
    default void onPurchaseError() {

    }

    @Override
    default void onPurchaseRelogin(String accessToken, String userType, String id, String privateId) {
        // All four values come from the purchase library and are written as given, replacing the
        // stored session together.
        PreferencesManager preferencesManager = ServiceLocator.getInstance().getPreferences();
        preferencesManager.setAccessToken(accessToken);
        preferencesManager.setUserId(id);
        preferencesManager.setPrivateId(privateId);
        preferencesManager.setIdType(userType);
    }

    @Override
    default void showError() {

    }

}
