/*
 * Wraps the layout R.layout.activity_upgrade_recommended in an object that holds its
 * ConstraintLayout root and four required child views: two buttons, a Guideline and a TextView.
 * Both inflate overloads build the view tree and then pass it to bind. Code that already has the
 * tree can call bind directly. bind looks up each child by id and builds the binding only when all
 * four are present. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class ActivityUpgradeRecommendedBinding implements ViewBinding {
  /**
   * Set once by the private constructor, which only bind calls, and exposed through getRoot; the
   * four public fields are all found beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateTitleTextView;

  private ActivityUpgradeRecommendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Guideline guideline, @NonNull Button updateButton,
      @NonNull TextView updateTitleTextView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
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
  public static ActivityUpgradeRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // left to the next step, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_upgrade_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeRecommendedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after any break it still holds the id that was not
    // found; lookups run continue, guideline, update, title and stop at the first gap, so only one
    // missing view is ever reported.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      // The root must be a ConstraintLayout; a root of another type fails this cast with
      // ClassCastException.
      return new ActivityUpgradeRecommendedBinding((ConstraintLayout) rootView, continueButton,
          guideline, updateButton, updateTitleTextView);
    }
    // Turns the numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
