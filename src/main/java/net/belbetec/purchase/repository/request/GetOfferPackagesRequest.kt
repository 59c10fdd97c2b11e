/*
 * Groups an id, product codes and a language. Platform defaults to ANDROID-TV unless a caller sets
 * it.
 */
package net.belbetec.purchase.repository.request

class GetOfferPackagesRequest(
    val privateId: String?,
    val products: Array<String>?,
    val language: String?,
    val platform: String = "ANDROID-TV"
)
