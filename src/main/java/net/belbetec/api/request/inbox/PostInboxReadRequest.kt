/*
 * Marks one inbox entry read by POSTing its rid together with op=read.
 */
package net.belbetec.api.request.inbox

import net.belbetec.api.legacy.BasicNameValuePair
import net.belbetec.api.legacy.NameValuePair
import net.belbetec.api.response.common.BaseResponse
import net.belbetec.api.response.inbox.InboxResponse

/**
 * The rid and op pair is sent twice, once in the query string and again as postRequest parameters;
 * e.g. rid 42 gives the suffix ?rid=42&op=read.
 */
class PostInboxReadRequest(private val rid: String)
    : BaseInboxRequest("?$RID_PARAM_NAME=$rid&$OP_PARAM_NAME=$OP_READ_STATUS") {

    override fun performAction(): BaseResponse {
        // The capacity of 2 matches the two parameters added below.
        val params = ArrayList<NameValuePair>(2)
        params.add(BasicNameValuePair(RID_PARAM_NAME, rid))
        params.add(BasicNameValuePair(OP_PARAM_NAME, OP_READ_STATUS))
        return postRequest(InboxResponse::class.java, params)
    }
}
