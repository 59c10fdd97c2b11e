/*
 * Base for inbox requests: each subclass's suffix is appended to the /stk/inbox/ path, and the
 * companion holds the shared query names and values.
 */
package net.belbetec.api.request.inbox

import net.belbetec.api.request.Common.BaseServerDA

abstract class BaseInboxRequest(url: String) : BaseServerDA("/stk/inbox/$url") {

    companion object {
        const val RID_PARAM_NAME = "rid"
        const val NEW_PARAM_NAME = "new"
        const val NEW_PARAM_VALUE = "yes"
        const val OP_PARAM_NAME = "op"
        const val OP_READ_STATUS = "read"
    }
}
