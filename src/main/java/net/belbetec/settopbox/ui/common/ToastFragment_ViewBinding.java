/*
 * Connects ToastFragment's text field to the view with id fragment_error_text and releases it
 * again. unbind may run only once; a second call throws IllegalStateException.
 */
package net.belbetec.settopbox.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class ToastFragment_ViewBinding implements Unbinder {
  private ToastFragment target;

  public ToastFragment_ViewBinding(ToastFragment target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the view is missing or is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.fragment_error_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ToastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
