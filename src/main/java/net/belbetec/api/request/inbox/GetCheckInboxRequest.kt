/*
 * Issues a GET to the check-inbox path, outside the inbox base path, and reads an InboxResponse.
 */
package net.belbetec.api.request.inbox

import net.belbetec.api.request.Common.BaseServerDA
import net.belbetec.api.response.inbox.InboxResponse

public class GetCheckInboxRequest : BaseServerDA("/stk/check-inbox/") {

    override fun performAction(): InboxResponse = getRequest(InboxResponse::class.java)
}
