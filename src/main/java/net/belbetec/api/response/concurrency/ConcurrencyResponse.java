package net.belbetec.api.response.concurrency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the concurrency server; command "stop" refuses playback.
 */
public class ConcurrencyResponse {

    @SerializedName("cmd")
    @Expose
    private String command;

    public String getCommand() {
        return command;
    }
}
