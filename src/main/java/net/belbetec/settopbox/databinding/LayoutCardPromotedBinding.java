/*
 * Gives typed access to the promoted card layout: a CardView root with six children, namely two
 * icons, a poster, an info container and two texts. inflate builds the tree from the layout
 * resource and passes it to bind, which resolves each child by id and constructs the holder only
 * when all six are present. A missing child stops construction and is named in a
 * NullPointerException.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

/**
 * Holds only final view references, so nothing changes after construction.
 */
public final class LayoutCardPromotedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardPromotedIconLock;

  @NonNull
  public final ImageView cardPromotedIconType;

  @NonNull
  public final RelativeLayout cardPromotedInfoField;

  @NonNull
  public final ImageView cardPromotedPoster;

  @NonNull
  public final TextView cardPromotedText;

  @NonNull
  public final TextView cardPromotedTitle;

  private LayoutCardPromotedBinding(@NonNull CardView rootView,
      @NonNull ImageView cardPromotedIconLock, @NonNull ImageView cardPromotedIconType,
      @NonNull RelativeLayout cardPromotedInfoField, @NonNull ImageView cardPromotedPoster,
      @NonNull TextView cardPromotedText, @NonNull TextView cardPromotedTitle) {
    this.rootView = rootView;
    this.cardPromotedIconLock = cardPromotedIconLock;
    this.cardPromotedIconType = cardPromotedIconType;
    this.cardPromotedInfoField = cardPromotedInfoField;
    this.cardPromotedPoster = cardPromotedPoster;
    this.cardPromotedText = cardPromotedText;
    this.cardPromotedTitle = cardPromotedTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment.
   */
  @NonNull
  public static LayoutCardPromotedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardPromotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the card itself; when attachment is
    // asked for, the next step does it with addView.
    View root = inflater.inflate(R.layout.layout_card_promoted, parent, false);
    // Needs a non-null parent here, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids from the lock icon through the title in a fixed order and stops at the first
   * absent one, so the error names only that child.
   */
  @NonNull
  public static LayoutCardPromotedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.card_promoted_icon_lock;
      ImageView cardPromotedIconLock = ViewBindings.findChildViewById(rootView, id);
      if (cardPromotedIconLock == null) {
        break missingId;
      }

      id = R.id.card_promoted_icon_type;
      ImageView cardPromotedIconType = ViewBindings.findChildViewById(rootView, id);
      if (cardPromotedIconType == null) {
        break missingId;
      }

      id = R.id.card_promoted_info_field;
      RelativeLayout cardPromotedInfoField = ViewBindings.findChildViewById(rootView, id);
      if (cardPromotedInfoField == null) {
        break missingId;
      }

      id = R.id.card_promoted_poster;
      ImageView cardPromotedPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPromotedPoster == null) {
        break missingId;
      }

      id = R.id.card_promoted_text;
      TextView cardPromotedText = ViewBindings.findChildViewById(rootView, id);
      if (cardPromotedText == null) {
        break missingId;
      }

      id = R.id.card_promoted_title;
      TextView cardPromotedTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardPromotedTitle == null) {
        break missingId;
      }

      // Casting assumes a CardView root; a layout whose top element is another type fails here
      // with ClassCastException.
      return new LayoutCardPromotedBinding((CardView) rootView, cardPromotedIconLock,
          cardPromotedIconType, cardPromotedInfoField, cardPromotedPoster, cardPromotedText,
          cardPromotedTitle);
    }
    // Each step assigns id before searching, so id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
