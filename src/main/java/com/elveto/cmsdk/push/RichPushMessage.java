/*
 * A push message passed between screens in a Parcel: an id, a title and a text, written and read
 * back in that fixed order.
 */
package com.elveto.cmsdk.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message shown in a screen of the app rather than as a notification only.
 */
public class RichPushMessage implements Parcelable {

    private final long primaryId;
    private final String title;
    private final String text;

    public RichPushMessage(long primaryId, String title, String text) {
        this.primaryId = primaryId;
        this.title = title;
        this.text = text;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected RichPushMessage(Parcel in) {
        primaryId = in.readLong();
        title = in.readString();
        text = in.readString();
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(primaryId);
        dest.writeString(title);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    public static final Creator<RichPushMessage> CREATOR = new Creator<RichPushMessage>() {
        @Override
        public RichPushMessage createFromParcel(Parcel in) {
            return new RichPushMessage(in);
        }

        @Override
        public RichPushMessage[] newArray(int size) {
            return new RichPushMessage[size];
        }
    };
}
