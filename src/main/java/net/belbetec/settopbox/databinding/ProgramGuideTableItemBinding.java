/*
 * Binds the program_guide_table_item layout, whose root is a single ProgramItemView from the guide
 * UI package. getRoot returns that view and programm exposes it too, so bind does no child lookup.
 * bind fails only on a null root or a root of the wrong type.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.guide.ui.ProgramItemView;

public final class ProgramGuideTableItemBinding implements ViewBinding {
  @NonNull
  private final ProgramItemView rootView;

  /**
   * Same object as the root, typed as ProgramItemView so callers can reach its own members without
   * a cast.
   */
  @NonNull
  public final ProgramItemView programm;

  private ProgramGuideTableItemBinding(@NonNull ProgramItemView rootView,
      @NonNull ProgramItemView programm) {
    this.rootView = rootView;
    this.programm = programm;
  }

  @Override
  @NonNull
  public ProgramItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls parent.addView, which requires a non-null parent.
   */
  @NonNull
  public static ProgramGuideTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableItemBinding bind(@NonNull View rootView) {
    // Yields a NullPointerException with the message rootView when called with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgramItemView throws ClassCastException here.
    ProgramItemView programm = (ProgramItemView) rootView;

    return new ProgramGuideTableItemBinding((ProgramItemView) rootView, programm);
  }
}
