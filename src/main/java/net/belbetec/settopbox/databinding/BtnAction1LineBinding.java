/*
 * Binds R.layout.btn_action_1_line, whose root view is itself the button. bind needs no child
 * lookup. It rejects a null root and exposes the same Button twice: through getRoot and as
 * lbActionButton.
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

public final class BtnAction1LineBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Always the same object as rootView, because bind passes one view for both constructor
   * arguments.
   */
  @NonNull
  public final Button lbActionButton;

  private BtnAction1LineBinding(@NonNull Button rootView, @NonNull Button lbActionButton) {
    this.rootView = rootView;
    this.lbActionButton = lbActionButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnAction1LineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnAction1LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.btn_action_1_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnAction1LineBinding bind(@NonNull View rootView) {
    // Runtime guard, since the @NonNull annotation does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException here, before the binding is built.
    Button lbActionButton = (Button) rootView;

    return new BtnAction1LineBinding((Button) rootView, lbActionButton);
  }
}
