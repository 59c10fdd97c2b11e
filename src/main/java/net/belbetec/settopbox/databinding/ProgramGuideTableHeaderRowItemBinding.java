/*
 * Binds the program_guide_table_header_row_item layout, which consists of one TextView exposed
 * both through getRoot and as time. bind only checks for null and casts, so it has no
 * missing-child case.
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

public final class ProgramGuideTableHeaderRowItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView time;

  private ProgramGuideTableHeaderRowItemBinding(@NonNull TextView rootView,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.time = time;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableHeaderRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ProgramGuideTableHeaderRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_table_header_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideTableHeaderRowItemBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView despite the non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself; any other view type throws ClassCastException here.
    TextView time = (TextView) rootView;

    return new ProgramGuideTableHeaderRowItemBinding((TextView) rootView, time);
  }
}
