/*
 * Resolves the purchase server base URL from string resources, or an empty string without a held
 * context.
 */
package net.belbetec.purchase.repository.backendservice

import net.belbetec.purchase.R

object PurchaseBackendServiceBuilder: BaseBackendServiceBuilder() {
    override fun getBaseUrl(): String {
        return contextWeakReference?.get()?.resources?.getString(R.string.ais_purchase_server) ?: ""
    }
}
