package net.belbetec.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product the account holds, an entry of the "prodcuts_list" map keyed by product id.
 */
public class Product implements Expirable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("remote_id")
    @Expose
    private String remoteId;

    @SerializedName("expired_at")
    @Expose
    private String expiredAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemoteId() {
        return remoteId;
    }

    @Override
    public String getExpiredAt() {
        return expiredAt;
    }
}
