/*
 * Binds the program_guide_side_panel layout: a root FrameLayout holding a leanback
 * VerticalGridView and a SearchOrbView. inflate creates the tree and calls bind. bind reuses the
 * root as programGuideSidePanel, then looks up the grid and the search orb in that order. If
 * either is absent it throws a NullPointerException with the resource name of the first one
 * missing.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ProgramGuideSidePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view, exposed as a field of its own under the panel's name.
   */
  @NonNull
  public final FrameLayout programGuideSidePanel;

  @NonNull
  public final VerticalGridView programGuideSidePanelGridView;

  @NonNull
  public final SearchOrbView programGuideSidePanelSearchOrb;

  private ProgramGuideSidePanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout programGuideSidePanel,
      @NonNull VerticalGridView programGuideSidePanelGridView,
      @NonNull SearchOrbView programGuideSidePanelSearchOrb) {
    this.rootView = rootView;
    this.programGuideSidePanel = programGuideSidePanel;
    this.programGuideSidePanelGridView = programGuideSidePanelGridView;
    this.programGuideSidePanelSearchOrb = programGuideSidePanelSearchOrb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideSidePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and calls addView itself, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ProgramGuideSidePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_side_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideSidePanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The child lookup below only searches descendants, so the root is taken by a cast instead
      // of a lookup. A root that is not a FrameLayout throws ClassCastException here, before any
      // id is checked.
      FrameLayout programGuideSidePanel = (FrameLayout) rootView;

      // If the grid is missing, id already holds its value when the block is left, so the orb is
      // never checked and the message names the grid.
      id = R.id.program_guide_side_panel_grid_view;
      VerticalGridView programGuideSidePanelGridView = ViewBindings.findChildViewById(rootView, id);
      if (programGuideSidePanelGridView == null) {
        break missingId;
      }

      id = R.id.program_guide_side_panel_search_orb;
      SearchOrbView programGuideSidePanelSearchOrb = ViewBindings.findChildViewById(rootView, id);
      if (programGuideSidePanelSearchOrb == null) {
        break missingId;
      }

      return new ProgramGuideSidePanelBinding((FrameLayout) rootView, programGuideSidePanel,
          programGuideSidePanelGridView, programGuideSidePanelSearchOrb);
    }
    // Reached only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
