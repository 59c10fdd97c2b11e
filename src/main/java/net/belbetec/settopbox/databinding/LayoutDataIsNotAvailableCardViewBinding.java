/*
 * Binds a CardView layout holding one TextView. The layout is inflated from its resource
 * unattached, optionally added to a parent, and passed to bind. bind throws a NullPointerException
 * naming the id when the text view is absent.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class LayoutDataIsNotAvailableCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nothingWasFoundTitle;

  private LayoutDataIsNotAvailableCardViewBinding(@NonNull CardView rootView,
      @NonNull TextView nothingWasFoundTitle) {
    this.rootView = rootView;
    this.nothingWasFoundTitle = nothingWasFoundTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataIsNotAvailableCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataIsNotAvailableCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the card; the parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_data_is_not_available_card_view, parent, false);
    // Asking for attachment with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataIsNotAvailableCardViewBinding bind(@NonNull View rootView) {
    int id = R.id.nothing_was_found_title;
    TextView nothingWasFoundTitle = ViewBindings.findChildViewById(rootView, id);
    // With one required child, the failure is raised directly instead of through a labelled block.
    if (nothingWasFoundTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CardView; any other top element type gives ClassCastException.
    return new LayoutDataIsNotAvailableCardViewBinding((CardView) rootView, nothingWasFoundTitle);
  }
}
