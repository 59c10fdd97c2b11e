/*
 * Gson fills this from the resultCode and resultDescription keys. Both exception classes carry it
 * when they are thrown.
 */
package net.belbetec.purchase.repository.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse (
    @SerializedName("resultCode")
    val resultCode: Int,
    @SerializedName("resultDescription")
    val resultDescription: String
)
