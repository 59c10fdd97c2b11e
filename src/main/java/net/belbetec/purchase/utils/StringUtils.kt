/*
 * Builds random 30-character strings, each character drawn from the 62 digits and letters in AB by
 * a shared SecureRandom.
 */
package net.belbetec.purchase.utils

import java.security.SecureRandom

object StringUtils {

    const val AB: String =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

    var rnd: SecureRandom = SecureRandom()

    fun randomString(): String {
        val len = 30
        val sb = StringBuilder(len)
        for (i in 0 until len)
            sb.append(AB[rnd.nextInt(AB.length)])
        return sb.toString()
    }
}
