/*
 * Holds the settings for sending a one-time password. Every field except msisdn has a default, so
 * callers can pass only msisdn.
 */
package net.belbetec.purchase.repository.data

class SendOneTimePassword(
    val msisdn: String?,
    val otpChannel: String = "sms",
    val service: String = "AISPlay",
    val accountType: String = "all",
    val lifeTimeoutMins: Int = 5,
    val waitDR: Boolean = false,
    val otpDigit: Int = 4,
    val refDigit: Int = 4
)
