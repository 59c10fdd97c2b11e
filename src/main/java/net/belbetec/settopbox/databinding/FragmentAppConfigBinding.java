/*
 * Binds R.layout.fragment_app_config, exposing only its LinearLayout root. No child views are
 * looked up. bind therefore only rejects a null root and casts it.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.belbetec.settopbox.R;

public final class FragmentAppConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentAppConfigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_app_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppConfigBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is stopped here with a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new FragmentAppConfigBinding((LinearLayout) rootView);
  }
}
