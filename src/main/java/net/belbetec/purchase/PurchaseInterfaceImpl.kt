/*
 * Starts a purchase. proceedPurchase stores the caller's callback, hands the products, token,
 * private ID and language to the PackageRepository instance for the context, and then opens
 * PurchaseActivity. The callback stays readable through getPurchaseCallback until the next call
 * replaces it.
 */
package net.belbetec.purchase

import android.content.Context
import android.content.Intent
import net.belbetec.purchase.activity.PurchaseActivity
import net.belbetec.purchase.interfaces.PurchaseInterface
import net.belbetec.purchase.repository.PackageRepository

class PurchaseInterfaceImpl : PurchaseInterface{

    /**
     * Holds only the latest call's callback, so concurrent purchases overwrite each other.
     */
    internal var purchaseCallback: PurchaseCallback? = null

    override fun proceedPurchase(
        context: Context,
        products: Array<String>,
        accessToken: String,
        privateID: String,
        language: String,
        purchaseCallback: PurchaseCallback
    ) {
        this.purchaseCallback = purchaseCallback
        PackageRepository.getInstance(context).setPurchaseData(products, accessToken, privateID, language)
        val intent = Intent(context, PurchaseActivity::class.java)
        context.startActivity(intent)
    }

    fun getPurchaseCallback(): PurchaseCallback? {
        return purchaseCallback
    }
}
