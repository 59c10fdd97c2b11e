/*
 * Lets the host app learn whether a purchase completed, failed, needs relogin or was confirmed.
 */
package net.belbetec.purchase

interface PurchaseCallback {

    fun onPurchaseComplete()

    fun onPurchaseError()

    fun onPurchaseRelogin(
        accessToken: String?,
        idType: String?,
        idValue: String?,
        privateId: String?
    )

    fun onPurchaseConfirmed(productId: String)

}
