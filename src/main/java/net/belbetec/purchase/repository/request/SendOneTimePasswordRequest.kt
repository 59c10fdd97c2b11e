/*
 * Nests a SendOneTimePassword built from privateID alone, so all its other settings keep their
 * defaults.
 */
package net.belbetec.purchase.repository.request

import net.belbetec.purchase.repository.data.SendOneTimePassword

class SendOneTimePasswordRequest(privateID: String?){
    val sendOneTimePW: SendOneTimePassword = SendOneTimePassword(privateID)
}
