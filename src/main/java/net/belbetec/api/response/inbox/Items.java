package net.belbetec.api.response.inbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The messages, as maps of message id to message.
 */
public class Items {

    @SerializedName("inbox")
    @Expose
    private Map<String, Inbox>[] inboxMap;

    public Map<String, Inbox>[] getInboxMap() {
        return inboxMap;
    }
}
