/*
 * Gson model of one offered package, with every field a nullable string bound to its JSON key.
 */
package net.belbetec.purchase.repository.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is spelled appleProductId, unlike the property appleProductID; the annotation
 * carries the mapping.
 */
data class PurchasePackage (
    @SerializedName("appleProductId")
    val appleProductID: String?,
    @SerializedName("aisPayload")
    val aisPayload: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("commercialName")
    val commercialName: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("imageURL")
    val imageURL: String?,
    @SerializedName("termAndCondition")
    val termAndCondition: String?,
    @SerializedName("actionURL")
    val actionURL: String?,
    @SerializedName("pricePerUnit")
    val pricePerUnit: String?
)
