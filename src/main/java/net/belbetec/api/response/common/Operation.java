/*
 * Gson model of the op block in BaseResponse: timeout, cache_time and cmd_time as longs, cmd and
 * srv_time as strings, plus an isFromCache flag that has no JSON annotation and is set through
 * setFromCache.
 */
package net.belbetec.api.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Operation {

    /**
     * Missing numeric keys read as 0, so a zero timeout or cache time cannot be told apart from an
     * absent one.
     */
    @Expose
    @SerializedName("timeout")
    private long timeout;

    @Expose
    @SerializedName("cache_time")
    private long cacheTime;

    @Expose
    @SerializedName("cmd")
    private String command;

    @Expose
    @SerializedName("cmd_time")
    private long commandTime;

    /**
     * Kept as a string, unlike the other times, so it is returned exactly as the server sent it,
     * without parsing.
     */
    @Expose
    @SerializedName("srv_time")
    private String serverTime;

    private boolean isFromCache;

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public long getCommandTime() {
        return commandTime;
    }

    public void setCommandTime(long commandTime) {
        this.commandTime = commandTime;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
