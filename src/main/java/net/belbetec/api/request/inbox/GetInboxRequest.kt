/*
 * Fetches inbox entries, either all, only new ones or one by rid, passing the chosen name-value
 * pair to getRequest.
 */
package net.belbetec.api.request.inbox

import net.belbetec.api.response.inbox.InboxResponse

/**
 * A null pair, also reached via onlyNew=false, gives an empty suffix and null arguments.
 */
class GetInboxRequest(private val param: Pair<String, String>? = null)
    : BaseInboxRequest(if (param != null) "?%s=%s/" else "") {

    public constructor(onlyNew: Boolean) : this(if (onlyNew) Pair(NEW_PARAM_NAME, NEW_PARAM_VALUE) else null)

    public constructor(rid: String) : this(Pair(RID_PARAM_NAME, rid))

    override fun performAction(): InboxResponse = getRequest(InboxResponse::class.java, param?.first, param?.second)
}
