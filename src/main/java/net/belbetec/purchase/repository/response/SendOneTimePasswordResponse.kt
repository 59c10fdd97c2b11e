/*
 * Wraps the nested sendOneTimePWResponse object. The field is nullable, so a reply without that
 * key gives null.
 */
package net.belbetec.purchase.repository.response

import com.google.gson.annotations.SerializedName
import net.belbetec.purchase.repository.data.SendOneTimePWResponse

data class SendOneTimePasswordResponse (
    @SerializedName("sendOneTimePWResponse")
    val sendOneTimePWResponse: SendOneTimePWResponse?
)
