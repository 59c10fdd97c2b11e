/*
 * Binds R.layout.error_view: a CardView root with one required TextView. inflate builds the tree,
 * optionally attaches it, and calls bind. bind finds the text view by id and keeps it alongside
 * the card. If the text view is missing, bind throws a NullPointerException that names its id.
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

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A descendant of the card, found by id; it cannot be null once bind returns.
   */
  @NonNull
  public final TextView tvErrorText;

  private ErrorViewBinding(@NonNull CardView rootView, @NonNull TextView tvErrorText) {
    this.rootView = rootView;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // If the one lookup fails, the break leaves id set so the exception below can report which
    // view was missing.
    missingId: {
      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      // Assumes a CardView root; any other type throws ClassCastException.
      return new ErrorViewBinding((CardView) rootView, tvErrorText);
    }
    // The resource name of the id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
