/*
 * Binds the channel card layout, a CardView root with six required children: an icon container,
 * two icons, an image and two text views. Both inflate overloads lead to bind. bind finds each
 * child by id, in the order the fields are declared, and builds an immutable holder. A missing
 * child stops binding with an exception that names its id, so callers never receive a binding with
 * a null view.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class LayoutCardChannelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout cardChannelIconContainer;

  @NonNull
  public final ImageView cardChannelIconLock;

  @NonNull
  public final ImageView cardChannelIconType;

  @NonNull
  public final TextView cardChannelId;

  @NonNull
  public final ImageView cardChannelImage;

  @NonNull
  public final TextView cardChannelTitle;

  private LayoutCardChannelBinding(@NonNull CardView rootView,
      @NonNull FrameLayout cardChannelIconContainer, @NonNull ImageView cardChannelIconLock,
      @NonNull ImageView cardChannelIconType, @NonNull TextView cardChannelId,
      @NonNull ImageView cardChannelImage, @NonNull TextView cardChannelTitle) {
    this.rootView = rootView;
    this.cardChannelIconContainer = cardChannelIconContainer;
    this.cardChannelIconLock = cardChannelIconLock;
    this.cardChannelIconType = cardChannelIconType;
    this.cardChannelId = cardChannelId;
    this.cardChannelImage = cardChannelImage;
    this.cardChannelTitle = cardChannelTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the view has no parent layout parameters and is not
    // attached; the caller must add it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardChannelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and id is reassigned before each one. If card_channel_icon_lock
    // were missing, only the container would have been found, and the exception would name
    // card_channel_icon_lock.
    missingId: {
      id = R.id.card_channel_icon_container;
      FrameLayout cardChannelIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelIconContainer == null) {
        break missingId;
      }

      id = R.id.card_channel_icon_lock;
      ImageView cardChannelIconLock = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelIconLock == null) {
        break missingId;
      }

      id = R.id.card_channel_icon_type;
      ImageView cardChannelIconType = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelIconType == null) {
        break missingId;
      }

      id = R.id.card_channel_id;
      TextView cardChannelId = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelId == null) {
        break missingId;
      }

      id = R.id.card_channel_image;
      ImageView cardChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelImage == null) {
        break missingId;
      }

      id = R.id.card_channel_title;
      TextView cardChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelTitle == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other root type throws a ClassCastException.
      return new LayoutCardChannelBinding((CardView) rootView, cardChannelIconContainer,
          cardChannelIconLock, cardChannelIconType, cardChannelId, cardChannelImage,
          cardChannelTitle);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
