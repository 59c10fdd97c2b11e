/*
 * Gson maps the four login reply keys onto nullable strings, so any key that is missing from the
 * JSON leaves its field null.
 */
package net.belbetec.purchase.repository.response

import com.google.gson.annotations.SerializedName

data class LoginByB2CResponse (
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("idType")
    val idType: String?,
    @SerializedName("idValue")
    val idValue: String?,
    @SerializedName("privateId")
    val privateId: String?
)
