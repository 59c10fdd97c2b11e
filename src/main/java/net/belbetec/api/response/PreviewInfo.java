/*
 * Holds two preview values read from JSON: daily_minutes as an int, which is 0 when the key is
 * missing, and daily_over_message as text.
 */
package net.belbetec.api.response;

import com.google.gson.annotations.SerializedName;

public class PreviewInfo {

    @SerializedName("daily_minutes")
    private int dailyMinutes;
    @SerializedName("daily_over_message")
    private String dailyOverMessage;

    public int getDailyMinutes() {
        return dailyMinutes;
    }

    public String getDailyOverMessage() {
        return dailyOverMessage;
    }

}
