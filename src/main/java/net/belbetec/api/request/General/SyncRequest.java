/*
 * Fetches account sync data. The no-argument form requests the bare sync path. The two-argument
 * form fills user and stime, so "u1" and "123" give "/accounts/sync/?user=u1&stime=123".
 */
package net.belbetec.api.request.General;

import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.response.General.SyncResponse;

public class SyncRequest extends BaseServerDA {
    private String user;
    private String time;
    public SyncRequest() {
        super("/accounts/sync/");
    }

    public SyncRequest(String user, String time) {
        super("/accounts/sync/?user=%s&stime=%s");
        this.user=user;
        this.time=time;
    }

    @Override
    public SyncResponse performAction() {
        // The branch depends only on user; if user is set but time is null, the time is still
        // passed as the second argument.
        return user!=null? getRequest(SyncResponse.class, user, time) : getRequest(SyncResponse.class);
    }

    public String getUser() {
        return this.user;
    }

    @Override
    public String getRequestString() {
        return user!=null? super.actionString( user, time) : super.actionString();
    }
}
