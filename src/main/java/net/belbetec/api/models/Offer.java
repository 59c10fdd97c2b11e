/*
 * Gson model of an offer, exposing its expiry through the Expirable interface.
 */
package net.belbetec.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer implements Expirable
{
    private String id;

    @SerializedName("expired_at")
    @Expose
    private String expiredAt;

    public String getId()
    {
        return id;
    }

    @Override
    public String getExpiredAt()
    {
        return expiredAt;
    }
}
