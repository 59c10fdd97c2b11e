/*
 * Holds one inbox message and lets it travel between components as a Parcel. The protected Parcel
 * constructor reads the fields in the same order writeToParcel writes them, and CREATOR calls that
 * constructor. Identity rests on the id alone: equals and hashCode ignore every other field, so
 * two copies of a message that differ in text or read state are still equal.
 */
package com.elveto.cmsdk.dao.inbox;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message of the inbox. Two messages are equal when their ids are.
 */
public class Message implements Parcelable {

    /**
     * Boxed so it can be null; it is the only field that decides equality.
     */
    private Long id;
    private String title;
    private String subtitle;
    private String body;
    private String linkType;
    private String linkUri;
    private String deliveryTime;
    private String actionName;
    private String actionID;
    private String actionButtonText;
    private boolean isNew;
    private Long sequence;
    private String thumbnailUri;

    public Message() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side and not the other shifts every later read onto the wrong field.
     */
    protected Message(Parcel in) {
        // readValue pairs with writeValue, which records the type, so a null id comes back as null
        // rather than failing as a primitive read would.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        body = in.readString();
        linkType = in.readString();
        linkUri = in.readString();
        deliveryTime = in.readString();
        actionName = in.readString();
        actionID = in.readString();
        actionButtonText = in.readString();
        // The flag travels as an int: 1 for true, 0 for false, matching writeToParcel.
        isNew = in.readInt() != 0;
        // Same null-preserving readValue as for the id; a message without a sequence stays without
        // one after the trip.
        sequence = (Long) in.readValue(Long.class.getClassLoader());
        thumbnailUri = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, so a null id can be written and read back.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(body);
        dest.writeString(linkType);
        dest.writeString(linkUri);
        dest.writeString(deliveryTime);
        dest.writeString(actionName);
        dest.writeString(actionID);
        dest.writeString(actionButtonText);
        // Written as 1 or 0 and read back with readInt() != 0.
        dest.writeInt(isNew ? 1 : 0);
        dest.writeValue(sequence);
        dest.writeString(thumbnailUri);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field; createFromParcel rebuilds one message,
     * and newArray gives a typed array for parcelled arrays.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUri() {
        return linkUri;
    }

    public void setLinkUri(String linkUri) {
        this.linkUri = linkUri;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * The inbox adapter calls this with false once a clicked new message has been reported as
     * viewed.
     */
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * @return the delivery time, in ms
     */
    public long getSequence() {
        // A null sequence reads as 0 instead of failing on unboxing.
        return sequence == null ? 0 : sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Message)) {
            return false;
        }
        // Only ids are compared. Two messages that both lack an id count as equal.
        Long otherId = ((Message) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, otherwise the Long hash, so equal messages land
        // in the same hash bucket.
        return id == null ? 0 : id.hashCode();
    }
}
