/*
 * Binds R.layout.activity_upgrade_required: a ConstraintLayout root plus an exit button, a
 * Guideline, an update button and a title TextView, all required. inflate creates the tree,
 * attaches it to the parent only on request, and always ends in bind. bind finds each child by id
 * and returns a binding holding them as final public fields. The first child it cannot find ends
 * the lookup with a NullPointerException naming that id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ActivityUpgradeRequiredBinding implements ViewBinding {
  /**
   * Reached only through getRoot; fixed by the constructor and never reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateTitleTextView;

  private ActivityUpgradeRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button exitButton, @NonNull Guideline guideline, @NonNull Button updateButton,
      @NonNull TextView updateTitleTextView) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.guideline = guideline;
    this.updateButton = updateButton;
    this.updateTitleTextView = updateTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding manually keeps the parent's layout params on
    // the root; with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_upgrade_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeRequiredBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so breaking out of the labeled block leaves id
    // pointing at the missing view; with both exitButton and updateButton absent, only the
    // exitButton id appears in the message.
    missingId: {
      id = R.id.exitButton;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateTitleTextView;
      TextView updateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateTitleTextView == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivityUpgradeRequiredBinding((ConstraintLayout) rootView, exitButton, guideline,
          updateButton, updateTitleTextView);
    }
    // getResourceName gives the readable name behind the numeric id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
