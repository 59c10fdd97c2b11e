/*
 * Callbacks a purchase presenter drives: progress and error display, loaded product maps and a
 * confirmed product id.
 */
package net.belbetec.settopbox.ui.purchase;

import java.util.List;
import java.util.Map;

import net.belbetec.api.models.Product;

public interface PurchaseView {
    void showProgress();
    void hideProgress();
    void showError();
    void onProductsLoaded(List<Map<String, Product>> products);
    void onPurchaseConfirmed(String productId);
}
