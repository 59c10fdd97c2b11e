/*
 * Binds the program_guide_table_row layout: a root LinearLayout, also exposed as horizontalItem,
 * that contains a ProgramRow with id row. inflate creates the tree and calls bind. bind casts the
 * root first and then looks up the row, throwing a NullPointerException with the row's resource
 * name if it is absent.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.guide.ProgramRow;

public final class ProgramGuideTableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout horizontalItem;

  /**
   * Found among the root's descendants, and must be a ProgramRow or the assignment in bind fails.
   */
  @NonNull
  public final ProgramRow row;

  private ProgramGuideTableRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout horizontalItem, @NonNull ProgramRow row) {
    this.rootView = rootView;
    this.horizontalItem = horizontalItem;
    this.row = row;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters unless attachToParent is true, in which case it
   * must be non-null for addView.
   */
  @NonNull
  public static ProgramGuideTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before id is first set, and no break can happen before id holds R.id.row. A
      // root of another type throws ClassCastException here instead.
      LinearLayout horizontalItem = (LinearLayout) rootView;

      id = R.id.row;
      ProgramRow row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      return new ProgramGuideTableRowBinding((LinearLayout) rootView, horizontalItem, row);
    }
    // Only reachable when the row lookup returned null, so id is R.id.row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
