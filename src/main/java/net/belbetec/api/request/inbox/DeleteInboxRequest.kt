/*
 * Deletes one inbox entry by rid, passing the rid name and value to deleteRequest.
 */
package net.belbetec.api.request.inbox

import net.belbetec.api.response.common.BaseResponse
import net.belbetec.api.response.inbox.InboxResponse

/**
 * The suffix has two %s placeholders, matching that name-value pair.
 */
class DeleteInboxRequest(private val rid: String) : BaseInboxRequest("?%s=%s") {
    override fun performAction(): BaseResponse {
        return deleteRequest(InboxResponse::class.java, RID_PARAM_NAME, rid)
    }
}
