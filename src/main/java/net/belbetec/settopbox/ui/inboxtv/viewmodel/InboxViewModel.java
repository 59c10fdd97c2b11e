/*
 * Holds the display and tracking data for one inbox message and carries it between Android
 * components as a Parcelable. Every field is set once, through the constructor or from a Parcel,
 * except isNew, which the presenter clears when it marks the message read. The parcel constructor
 * reads values in exactly the order that writeToParcel writes them.
 */
package net.belbetec.settopbox.ui.inboxtv.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class InboxViewModel implements Parcelable {

  /**
   * Required by Parcelable; it rebuilds a model through the protected Parcel constructor.
   */
  public static final Parcelable.Creator<InboxViewModel> CREATOR = new Parcelable.Creator<InboxViewModel>() {
    @Override
    public InboxViewModel createFromParcel(Parcel source) {
      return new InboxViewModel(source);
    }

    @Override
    public InboxViewModel[] newArray(int size) {
      return new InboxViewModel[size];
    }
  };

  /**
   * Sent with the read and delete requests; the presenter reports messageId, not this, to
   * analytics.
   */
  private String id;

  private String title;

  private String subtitle;

  private String date;

  private String action;

  /**
   * Passed to the item-details lookup for the channel action and also reported to analytics.
   */
  private String actionId;

  private String actionText;

  private String imageUrl;

  /**
   * True while the message is unread; markAsRead returns early when it is false.
   */
  private boolean isNew;

  private String audience;

  private String campaignId;

  private String distribution;

  private String messageId;

  public InboxViewModel(String id, String title, String subtitle,
                        String date, String action, String actionId,
                        String actionText, String imageUrl,
                        boolean isNew, String audience, String campaignId,
                        String distribution, String messageId) {
    this.id = id;
    this.title = title;
    this.subtitle = subtitle;
    this.date = date;
    this.action = action;
    this.actionId = actionId;
    this.actionText = actionText;
    this.imageUrl = imageUrl;
    this.isNew = isNew;
    this.audience = audience;
    this.campaignId = campaignId;
    this.distribution = distribution;
    this.messageId = messageId;
  }

  /**
   * The read order must match writeToParcel exactly, since Parcel values carry no names; swapping
   * two reads would silently mix up strings.
   */
  protected InboxViewModel(Parcel in) {
    this.id = in.readString();
    this.title = in.readString();
    this.subtitle = in.readString();
    this.date = in.readString();
    this.action = in.readString();
    this.actionId = in.readString();
    this.actionText = in.readString();
    this.imageUrl = in.readString();
    // Any nonzero byte reads as true, matching the 1 or 0 written for isNew.
    this.isNew = in.readByte() != 0;
    this.audience = in.readString();
    this.campaignId = in.readString();
    this.distribution = in.readString();
    this.messageId = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.title);
    dest.writeString(this.subtitle);
    dest.writeString(this.date);
    dest.writeString(this.action);
    dest.writeString(this.actionId);
    dest.writeString(this.actionText);
    dest.writeString(this.imageUrl);
    dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    dest.writeString(this.audience);
    dest.writeString(this.campaignId);
    dest.writeString(this.distribution);
    dest.writeString(this.messageId);
  }

  @Override
  public int describeContents() {
    // Zero because the model holds only strings and a boolean, with no file descriptors.
    return 0;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getDate() {
    return date;
  }

  public String getAction() {
    return action;
  }

  public String getActionId() {
    return actionId;
  }

  public String getActionText() {
    return actionText;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public boolean isNew() {
    return isNew;
  }

  /**
   * The only mutator in the class.
   */
  public void setNew(boolean aNew) {
    isNew = aNew;
  }

  public String getAudience() {
    return audience;
  }

  public String getCampaignId() {
    return campaignId;
  }

  public String getDistribution() {
    return distribution;
  }

  public String getMessageId() {
    return messageId;
  }
}
