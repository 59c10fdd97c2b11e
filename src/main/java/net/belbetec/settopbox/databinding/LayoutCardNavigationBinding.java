/*
 * Binds the navigation card layout, whose CardView root holds one required ImageView that is
 * looked up by id.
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

public final class LayoutCardNavigationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardNavigationIcon;

  private LayoutCardNavigationBinding(@NonNull CardView rootView,
      @NonNull ImageView cardNavigationIcon) {
    this.rootView = rootView;
    this.cardNavigationIcon = cardNavigationIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the card; addView below does so only on request and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_navigation_icon;
      ImageView cardNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardNavigationIcon == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout root is a CardView.
      return new LayoutCardNavigationBinding((CardView) rootView, cardNavigationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
