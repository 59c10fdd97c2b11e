/*
 * Gson model of a one-time password sending result: status, success flag, transaction references,
 * operator, timeout, expiry and mobile number.
 */
package net.belbetec.purchase.repository.data

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so absent keys stay null; isSuccess is not read as false, and
 * lifeTimeoutMins needs parsing before numeric use.
 */
data class SendOneTimePWResponse (
    @SerializedName("code")
    val code: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("isSuccess")
    val isSuccess: Boolean?,
    @SerializedName("orderRef")
    val orderRef: String?,
    @SerializedName("transactionID")
    val transactionID: String?,
    @SerializedName("referenceNumber")
    val referenceNumber: String?,
    @SerializedName("operName")
    val operName: String?,
    @SerializedName("lifeTimeoutMins")
    val lifeTimeoutMins: String?,
    @SerializedName("expirePassword")
    val expirePassword: String?,
    @SerializedName("mobileNo")
    val mobileNo: String?
)
