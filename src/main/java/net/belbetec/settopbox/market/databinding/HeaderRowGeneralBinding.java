/*
 * Gives callers typed access to the title text view and the marker view inside the
 * header_row_general layout, so they need no lookups by id. Either inflate overload builds the
 * view tree and passes it to bind, which finds both children, checks that each exists and casts
 * the root. Callers with an already inflated view can call bind directly.
 */
package net.belbetec.settopbox.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.NonOverlappingLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.market.R;

public final class HeaderRowGeneralBinding implements ViewBinding {
  @NonNull
  private final NonOverlappingLinearLayout rootView;

  @NonNull
  public final TextView itemContentHeaderTitle;

  @NonNull
  public final View marker;

  /**
   * Only bind calls this, and bind has already confirmed that both child views were found.
   */
  private HeaderRowGeneralBinding(@NonNull NonOverlappingLinearLayout rootView,
      @NonNull TextView itemContentHeaderTitle, @NonNull View marker) {
    this.rootView = rootView;
    this.itemContentHeaderTitle = itemContentHeaderTitle;
    this.marker = marker;
  }

  @Override
  @NonNull
  public NonOverlappingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRowGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching happens by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_row_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowGeneralBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If the title is found but the marker is not, id equals R.id.marker when the block exits, and
    // the message below names the marker.
    missingId: {
      id = R.id.item_content_header_title;
      TextView itemContentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemContentHeaderTitle == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NonOverlappingLinearLayout.
      return new HeaderRowGeneralBinding((NonOverlappingLinearLayout) rootView,
          itemContentHeaderTitle, marker);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
