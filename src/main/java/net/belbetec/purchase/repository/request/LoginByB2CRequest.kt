/*
 * Groups three nullable login fields. None has a default, so every caller must pass all three.
 */
package net.belbetec.purchase.repository.request

class LoginByB2CRequest(
    val clientId: String?,
    val loginType: String?,
    val commandId: String?
)
