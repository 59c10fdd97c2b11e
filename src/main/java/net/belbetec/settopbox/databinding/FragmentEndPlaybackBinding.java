/*
 * Binds the fragment_end_playback layout, rooted in a RelativeLayout, to eight required child
 * views: three action containers, a ProgressBar, three TextViews and a plain View. inflate builds
 * the tree, optionally adds it to a parent, and hands the root to bind. bind looks up each child
 * by id in field order and returns the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentEndPlaybackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionCancel;

  /**
   * Unlike actionCancel and actionPlayNext, this is a LinearLayout. The declared type must match
   * the view in the layout, since bind casts the found view to it.
   */
  @NonNull
  public final LinearLayout actionPlayAgain;

  @NonNull
  public final FrameLayout actionPlayNext;

  /**
   * Whatever view carries the id progress must be a ProgressBar, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrentTitle;

  @NonNull
  public final TextView tvNextTitle;

  /**
   * Typed only as View, so bind accepts a view of any class with the id view.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and supplies every view after its null check.
   */
  private FragmentEndPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionCancel, @NonNull LinearLayout actionPlayAgain,
      @NonNull FrameLayout actionPlayNext, @NonNull ProgressBar progress,
      @NonNull TextView tvCancel, @NonNull TextView tvCurrentTitle, @NonNull TextView tvNextTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionPlayAgain = actionPlayAgain;
    this.actionPlayNext = actionPlayNext;
    this.progress = progress;
    this.tvCancel = tvCancel;
    this.tvCurrentTitle = tvCurrentTitle;
    this.tvNextTitle = tvNextTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment is the explicit addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_end_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndPlaybackBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup for use in the exception message.
    int id;
    // Example: if tv_cancel is absent, the four lookups before it have succeeded and id holds
    // R.id.tv_cancel. The break then skips tv_current_title, tv_next_title and view.
    missingId: {
      id = R.id.action_cancel;
      FrameLayout actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_play_again;
      LinearLayout actionPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (actionPlayAgain == null) {
        break missingId;
      }

      id = R.id.action_play_next;
      FrameLayout actionPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (actionPlayNext == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_current_title;
      TextView tvCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTitle == null) {
        break missingId;
      }

      id = R.id.tv_next_title;
      TextView tvNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-RelativeLayout root fails with
      // ClassCastException after all eight lookups succeed.
      return new FragmentEndPlaybackBinding((RelativeLayout) rootView, actionCancel,
          actionPlayAgain, actionPlayNext, progress, tvCancel, tvCurrentTitle, tvNextTitle, view);
    }
    // The message ends with a resource name such as package:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
