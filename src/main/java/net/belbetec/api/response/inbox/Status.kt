/*
 * Inbox entry state, which Gson maps from JSON "new" or "read".
 */
package net.belbetec.api.response.inbox

import com.google.gson.annotations.SerializedName

enum class Status(private val status: String) {
    @SerializedName("new") NEW("new"),
    @SerializedName("read") READ("read")
}
