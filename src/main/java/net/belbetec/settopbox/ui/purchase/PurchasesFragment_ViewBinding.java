/*
 * Binds PurchasesFragment's webView and progress fields to the views with the matching ids inside
 * the given root, and fails if either view is missing. unbind clears both fields and the target,
 * and a second unbind throws IllegalStateException.
 */
package net.belbetec.settopbox.ui.purchase;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class PurchasesFragment_ViewBinding implements Unbinder {
  private PurchasesFragment target;

  public PurchasesFragment_ViewBinding(PurchasesFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_purchases_view, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredView(source, R.id.animation_view, "field 'progress'");
  }

  @Override
  public void unbind() {
    PurchasesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress = null;
  }
}
