/*
 * Otp is the only non-null field. ReceiptNumber and platform have defaults, so callers may leave
 * them out.
 */
package net.belbetec.purchase.repository.request

class VerifyReceiptAndSubscribePackageRequest(
    val privateId: String?,
    val aisPayload: String?,
    val transactionId: String?,
    val otp: String,
    val receiptNumber: String = "",
    val platform: String = "ANDROID-TV"
)
