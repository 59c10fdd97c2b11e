/*
 * Gson model of a server error: code, message and a separate displayMessage, each nullable.
 */
package net.belbetec.purchase.repository.data

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("displayMessage")
    val displayMessage: String?
)
