package net.belbetec.api.response.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Daily preview use of one item: seconds spent and the last use ("yyyy-MM-dd HH:mm:ss").
 */
public class PreviewAppInfo {

    @Expose
    @SerializedName("spent_time")
    private long spentTime;

    @Expose
    @SerializedName("last_using_date")
    private String lastUsingDate;

    public long getSpentTime() {
        return spentTime;
    }

    public String getLastUsingDate() {
        return lastUsingDate;
    }
}
