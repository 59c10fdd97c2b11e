/*
 * Binding for a layout that exposes no child fields. Inflate adds the layout's views to a
 * caller-given container, and bind wraps whatever view it receives as the root.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.belbetec.settopbox.R;

public final class WidgetFingerprintFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WidgetFingerprintFrameLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFingerprintFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this explicit test makes a null parent fail
    // with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the layout's views to parent, and bind then gets parent
    // itself, so getRoot returns the caller's container.
    inflater.inflate(R.layout.widget_fingerprint_frame_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetFingerprintFrameLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetFingerprintFrameLayoutBinding(rootView);
  }
}
