/*
 * Holds the displayMessage value that Gson reads from a verification reply's data object.
 */
package net.belbetec.purchase.repository.data

import com.google.gson.annotations.SerializedName

data class VerifyOTPData (
    @SerializedName("displayMessage")
    val displayMessage: String?
)
