/*
 * Binds R.layout.detail_view_content: a LinearLayout root holding four TextViews (description,
 * duration, title, year) and two ImageViews (multi-audio, subtitles). inflate builds the tree from
 * the layout resource and attaches it to a parent only when asked. Every path ends in bind. bind
 * looks up the six children in a fixed order and creates the binding only when all are found.
 * Callers then reach each view directly through the final public fields, and reach the
 * LinearLayout through getRoot.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class DetailViewContentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; every public field below is a descendant of this
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailViewDescription;

  @NonNull
  public final TextView detailViewDuration;

  @NonNull
  public final ImageView detailViewMultiAudio;

  @NonNull
  public final ImageView detailViewSubtitles;

  @NonNull
  public final TextView detailViewTitle;

  @NonNull
  public final TextView detailViewYear;

  private DetailViewContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailViewDescription, @NonNull TextView detailViewDuration,
      @NonNull ImageView detailViewMultiAudio, @NonNull ImageView detailViewSubtitles,
      @NonNull TextView detailViewTitle, @NonNull TextView detailViewYear) {
    this.rootView = rootView;
    this.detailViewDescription = detailViewDescription;
    this.detailViewDuration = detailViewDuration;
    this.detailViewMultiAudio = detailViewMultiAudio;
    this.detailViewSubtitles = detailViewSubtitles;
    this.detailViewTitle = detailViewTitle;
    this.detailViewYear = detailViewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no container and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params; the optional attach happens next, and
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.detail_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailViewContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the missing view's id in it. Lookups
    // run description, duration, multi-audio, subtitles, title, year. When several views are
    // absent, only the earliest is reported: with subtitles and year both gone, the message names
    // the subtitles id.
    missingId: {
      id = R.id.detail_view_description;
      TextView detailViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailViewDescription == null) {
        break missingId;
      }

      id = R.id.detail_view_duration;
      TextView detailViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (detailViewDuration == null) {
        break missingId;
      }

      id = R.id.detail_view_multi_audio;
      // The found view is cast to ImageView on assignment, so a view of another type under this id
      // throws ClassCastException instead of being treated as missing.
      ImageView detailViewMultiAudio = ViewBindings.findChildViewById(rootView, id);
      if (detailViewMultiAudio == null) {
        break missingId;
      }

      id = R.id.detail_view_subtitles;
      ImageView detailViewSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (detailViewSubtitles == null) {
        break missingId;
      }

      id = R.id.detail_view_title;
      TextView detailViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailViewTitle == null) {
        break missingId;
      }

      id = R.id.detail_view_year;
      TextView detailViewYear = ViewBindings.findChildViewById(rootView, id);
      if (detailViewYear == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DetailViewContentBinding((LinearLayout) rootView, detailViewDescription,
          detailViewDuration, detailViewMultiAudio, detailViewSubtitles, detailViewTitle,
          detailViewYear);
    }
    // Gives the exception a readable resource name in place of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
