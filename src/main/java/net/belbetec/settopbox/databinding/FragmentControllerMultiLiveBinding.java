/*
 * Binds the fragment_controller_multi_live layout, whose root must be a ConstraintLayout, to its
 * two required ImageView children. inflate creates the tree, optionally adds it to a parent, and
 * passes the root to bind. bind returns the binding only if both children are found, and otherwise
 * throws naming the first absent id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentControllerMultiLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentMultiviewQualityButton;

  @NonNull
  public final ImageView fragmentMultiviewResize;

  private FragmentControllerMultiLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentMultiviewQualityButton,
      @NonNull ImageView fragmentMultiviewResize) {
    this.rootView = rootView;
    this.fragmentMultiviewQualityButton = fragmentMultiviewQualityButton;
    this.fragmentMultiviewResize = fragmentMultiviewResize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControllerMultiLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControllerMultiLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_controller_multi_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControllerMultiLiveBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the throw below can report it.
    int id;
    // Lookups run in a fixed order. If both the quality button and the resize view are absent,
    // only fragment_multiview_quality_button is reported, because the first break skips the second
    // lookup.
    missingId: {
      id = R.id.fragment_multiview_quality_button;
      ImageView fragmentMultiviewQualityButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMultiviewQualityButton == null) {
        break missingId;
      }

      id = R.id.fragment_multiview_resize;
      ImageView fragmentMultiviewResize = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMultiviewResize == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException, and only after both child lookups succeed.
      return new FragmentControllerMultiLiveBinding((ConstraintLayout) rootView,
          fragmentMultiviewQualityButton, fragmentMultiviewResize);
    }
    // The resource name, such as package:id/fragment_multiview_resize, is appended to the message,
    // and the error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
