/*
 * Binds R.layout.btn_action_2_lines, a layout whose root view is a single Button. There are no
 * children to look up. bind checks the root for null and hands the same Button to both fields, so
 * getRoot and lbActionButton refer to one view.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.belbetec.settopbox.R;

public final class BtnAction2LinesBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same instance as rootView; a change made through either reference affects that one button.
   */
  @NonNull
  public final Button lbActionButton;

  private BtnAction2LinesBinding(@NonNull Button rootView, @NonNull Button lbActionButton) {
    this.rootView = rootView;
    this.lbActionButton = lbActionButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnAction2LinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnAction2LinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done separately, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.btn_action_2_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnAction2LinesBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null root is turned into an explicit
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-Button root fails this cast with ClassCastException.
    Button lbActionButton = (Button) rootView;

    return new BtnAction2LinesBinding((Button) rootView, lbActionButton);
  }
}
