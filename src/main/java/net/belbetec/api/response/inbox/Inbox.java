/*
 * Gson fills eight fields of one message from the JSON keys named on each, among them a nested
 * Status and the BuhData marketing ids. Getters return the fields unchanged, null for absent keys,
 * and there are no setters.
 */
package net.belbetec.api.response.inbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.belbetec.api.response.buh.BuhData;

/**
 * One inbox message.
 */
public class Inbox {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Kept as the raw string; no parsing or format check happens here.
     */
    @SerializedName("delivery_time")
    @Expose
    private String deliveryTime;

    @SerializedName("action")
    @Expose
    private String action;

    /**
     * action and actionId are separate strings; nothing here ties one to the other or checks their
     * values.
     */
    @SerializedName("action_id")
    @Expose
    private String actionId;

    @SerializedName("backdrop")
    @Expose
    private String backdrop;

    @SerializedName("status")
    @Expose
    private Status status;

    /**
     * Null when the message has no "buh" object.
     */
    @SerializedName("buh")
    @Expose
    private BuhData buh;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getAction() {
        return action;
    }

    public String getActionId() {
        return actionId;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public Status getStatus() {
        return status;
    }

    public BuhData getBuh() {
        return buh;
    }
}
