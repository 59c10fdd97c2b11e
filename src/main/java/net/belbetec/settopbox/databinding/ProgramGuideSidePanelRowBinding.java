/*
 * Binds the program_guide_side_panel_row layout, whose whole tree is a single TextView. getRoot
 * and sidePanelRowText both refer to that one view, so bind does no child lookups and has no
 * missing-id error.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.belbetec.settopbox.R;

public final class ProgramGuideSidePanelRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sidePanelRowText;

  private ProgramGuideSidePanelRowBinding(@NonNull TextView rootView,
      @NonNull TextView sidePanelRowText) {
    this.rootView = rootView;
    this.sidePanelRowText = sidePanelRowText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideSidePanelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static ProgramGuideSidePanelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_side_panel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideSidePanelRowBinding bind(@NonNull View rootView) {
    // This explicit check yields a NullPointerException with the message rootView, even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself; a root of any other view type fails this cast with
    // ClassCastException.
    TextView sidePanelRowText = (TextView) rootView;

    return new ProgramGuideSidePanelRowBinding((TextView) rootView, sidePanelRowText);
  }
}
