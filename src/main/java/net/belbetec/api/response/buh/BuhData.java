/*
 * Holds four string ids read from the mkt_audience_id, mkt_campaign_id, mkt_distribution_id and
 * mkt_message_id keys of a message's "buh" object. Each getter returns its field unchanged, null
 * when the key was absent; with no setters, the values come only from deserialization.
 */
package net.belbetec.api.response.buh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Marketing ids of a message, passed on to analytics.
 */
public class BuhData {

    @SerializedName("mkt_audience_id")
    @Expose
    private String mktAudienceId;

    @SerializedName("mkt_campaign_id")
    @Expose
    private String mktCampaignId;

    @SerializedName("mkt_distribution_id")
    @Expose
    private String mktDistributionId;

    @SerializedName("mkt_message_id")
    @Expose
    private String mktMessageId;

    public String getMktAudienceId() {
        return mktAudienceId;
    }

    public String getMktCampaignId() {
        return mktCampaignId;
    }

    public String getMktDistributionId() {
        return mktDistributionId;
    }

    public String getMktMessageId() {
        return mktMessageId;
    }
}
