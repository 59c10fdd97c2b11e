package net.belbetec.purchase.interfaces.internal

/**
 * Steps of the purchase flow that the screens report to the purchase activity.
 */
interface PurchaseProcessingCallback {

    fun onSuccess(planName: String?)

    fun onSuccessConfirmed()

    fun onError(errorMessage: String)

    fun onErrorConfirmed()

    fun onQRClosed()

    fun onPackageSelected(position: Int)
}
