/*
 * Binds the program_guide_table layout: a root RelativeLayout holding a locale-aware text clock, a
 * current-time indicator image, a progress bar, a ProgramGrid and a TimelineRow. inflate creates
 * the tree and calls bind. bind checks the children in a fixed order (clock, indicator, progress
 * bar, grid, time row) and stops at the first missing one with a NullPointerException naming it.
 * programGuideTable is the root itself, so it and getRoot return the same view.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.guide.ProgramGrid;
import net.belbetec.settopbox.ui.live.guide.TimelineRow;
import net.belbetec.settopbox.ui.live.guide.ui.LocaleAwareTextClock;

public final class ProgramGuideTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed to a custom clock class. A view of another class under this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LocaleAwareTextClock clock;

  @NonNull
  public final ImageView currentTimeIndicator;

  @NonNull
  public final ProgressBar genreAnimationView;

  /**
   * The grid and timeRow are custom view classes from the guide package, so the layout must
   * declare those classes under these ids.
   */
  @NonNull
  public final ProgramGrid grid;

  /**
   * Same view as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout programGuideTable;

  @NonNull
  public final TimelineRow timeRow;

  private ProgramGuideTableBinding(@NonNull RelativeLayout rootView,
      @NonNull LocaleAwareTextClock clock, @NonNull ImageView currentTimeIndicator,
      @NonNull ProgressBar genreAnimationView, @NonNull ProgramGrid grid,
      @NonNull RelativeLayout programGuideTable, @NonNull TimelineRow timeRow) {
    this.rootView = rootView;
    this.clock = clock;
    this.currentTimeIndicator = currentTimeIndicator;
    this.genreAnimationView = genreAnimationView;
    this.grid = grid;
    this.programGuideTable = programGuideTable;
    this.timeRow = timeRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; attaching is done by addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ProgramGuideTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if the clock, indicator and progress bar are found but the grid is not, the block
   * is left with id set to R.id.grid, and the time row is never looked up.
   */
  @NonNull
  public static ProgramGuideTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clock;
      LocaleAwareTextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.current_time_indicator;
      ImageView currentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeIndicator == null) {
        break missingId;
      }

      id = R.id.genre_animation_view;
      ProgressBar genreAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (genreAnimationView == null) {
        break missingId;
      }

      id = R.id.grid;
      ProgramGrid grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      // Taken from the root by a cast because the lookup only searches descendants. The cast runs
      // between the grid and time-row checks, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first four children were found.
      RelativeLayout programGuideTable = (RelativeLayout) rootView;

      id = R.id.time_row;
      TimelineRow timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      return new ProgramGuideTableBinding((RelativeLayout) rootView, clock, currentTimeIndicator,
          genreAnimationView, grid, programGuideTable, timeRow);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
