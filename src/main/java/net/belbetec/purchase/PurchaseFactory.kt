/*
 * Exposes one shared PurchaseInterfaceImpl, created with the companion, as the default
 * PurchaseInterface.
 */
package net.belbetec.purchase

import net.belbetec.purchase.interfaces.PurchaseInterface

class PurchaseFactory {

    companion object {

        private val defaultPurchaseFactoryImpl = PurchaseInterfaceImpl()

        val defaultPurchaseFactory: PurchaseInterface
            get() = defaultPurchaseFactoryImpl

    }

}
