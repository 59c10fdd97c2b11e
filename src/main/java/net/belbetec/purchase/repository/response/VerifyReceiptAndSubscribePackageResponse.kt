/*
 * Gson maps data to verifyOTPData and error to error, and both are nullable. Because this is a
 * plain class, it lacks the equals and copy methods of a data class.
 */
package net.belbetec.purchase.repository.response

import com.google.gson.annotations.SerializedName
import net.belbetec.purchase.repository.data.Error
import net.belbetec.purchase.repository.data.VerifyOTPData

class VerifyReceiptAndSubscribePackageResponse(
    @SerializedName("data")
    val verifyOTPData: VerifyOTPData?,

    @SerializedName("error")
    val error: Error?
)
