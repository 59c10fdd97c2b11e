/*
 * Gives callers the icon, label and marker views of the header_row_icon layout as typed fields.
 * Both inflate overloads hand the inflated tree to bind, which searches for the three children
 * under a ConstraintLayout root and either builds the binding or throws naming the first missing
 * id. The same view tree stays referenced by the binding for as long as it lives.
 */
package net.belbetec.settopbox.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.market.R;

public final class HeaderRowIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final View marker;

  /**
   * Reached only from bind once all three children are known to exist.
   */
  private HeaderRowIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon,
      @NonNull TextView headerLabel, @NonNull View marker) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerLabel = headerLabel;
    this.marker = marker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is returned without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRowIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so bind always receives the inflated root, not
    // the parent; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.header_row_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order is header_icon, header_label, marker. If only marker is missing, both earlier lookups
    // pass and id is left as R.id.marker.
    missingId: {
      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is some other
      // type.
      return new HeaderRowIconBinding((ConstraintLayout) rootView, headerIcon, headerLabel, marker);
    }
    // Converts the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
