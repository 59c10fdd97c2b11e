/*
 * Reads the boolean "has_new" key, which stays false when the key is absent.
 */
package net.belbetec.api.response.inbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Head {

    @SerializedName("has_new")
    @Expose
    private boolean hasNewMessages;

    public boolean getHasNewMessages() {
        return hasNewMessages;
    }
}
