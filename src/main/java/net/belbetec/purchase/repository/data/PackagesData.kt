/*
 * Gson model holding an array of offered packages and a nullable payment channel string.
 */
package net.belbetec.purchase.repository.data

import com.google.gson.annotations.SerializedName

data class PackagesData (
    @SerializedName("packages")
    val packages: Array<PurchasePackage>,
    @SerializedName("paymentChannel")
    val paymentChannel: String?
)
