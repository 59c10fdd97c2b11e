/*
 * Gson model of an inbox reply, filled from the info, head, items and status keys; private setters
 * leave callers read-only access.
 */
package net.belbetec.api.response.inbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.belbetec.api.response.common.BaseResponse

public class InboxResponse : BaseResponse() {

    @SerializedName("info")
    @Expose
    public var info: Info? = null
        private set

    @SerializedName("head")
    @Expose
    @get:JvmName("getHead_2")
    public var head: Head? = null
        private set

    @SerializedName("items")
    @Expose
    public var items: Items? = null
        private set

    /**
     * Status stays a raw String here rather than the Status enum.
     */
    @SerializedName("status")
    @Expose
    public var status: String? = null
        private set
}
