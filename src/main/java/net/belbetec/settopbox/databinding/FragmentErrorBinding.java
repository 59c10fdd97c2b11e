/*
 * Binds the fragment_error layout, a FrameLayout root holding a Button, an ImageView and a
 * TextView, to typed fields. inflate builds the tree, optionally adds it to a parent and calls
 * bind. bind returns the binding when all three children are found, and otherwise throws naming
 * the first absent id. errorFrame is the root itself.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /**
   * The same object as rootView; bind casts the root instead of looking this view up.
   */
  @NonNull
  public final FrameLayout errorFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  private FragmentErrorBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull FrameLayout errorFrame, @NonNull ImageView image, @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.errorFrame = errorFrame;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the button
      // lookup has already succeeded.
      FrameLayout errorFrame = (FrameLayout) rootView;

      // Lookups stop at the first failure. If both image and message are absent, only image is
      // reported.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new FragmentErrorBinding((FrameLayout) rootView, button, errorFrame, image, message);
    }
    // getResourceName gives a name such as package:id/message, and the failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
