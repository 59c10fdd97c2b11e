/*
 * Binds a CardView layout with a single image child, either by inflating the layout resource or by
 * wrapping an existing view. With only one child there is no labelled block: the lookup fails
 * straight into a NullPointerException that names the missing id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class LayoutCardSeeMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardSeeMoreImage;

  private LayoutCardSeeMoreBinding(@NonNull CardView rootView,
      @NonNull ImageView cardSeeMoreImage) {
    this.rootView = rootView;
    this.cardSeeMoreImage = cardSeeMoreImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the card, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.layout_card_see_more, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardSeeMoreBinding bind(@NonNull View rootView) {
    int id = R.id.card_see_more_image;
    ImageView cardSeeMoreImage = ViewBindings.findChildViewById(rootView, id);
    if (cardSeeMoreImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CardView, otherwise the cast throws ClassCastException.
    return new LayoutCardSeeMoreBinding((CardView) rootView, cardSeeMoreImage);
  }
}
