package net.belbetec.purchase.interfaces

import android.content.Context
import net.belbetec.purchase.PurchaseCallback

/**
 * Entry point of the purchase module: shows the packages offered for the products and reports the
 * outcome to purchaseCallback.
 */
interface PurchaseInterface {

    fun proceedPurchase(
        context: Context,
        products: Array<String>,
        accessToken: String,
        privateID: String,
        language: String,
        purchaseCallback: PurchaseCallback
    )
}
