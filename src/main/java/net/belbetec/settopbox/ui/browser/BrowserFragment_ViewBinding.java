/*
 * Binds BrowserFragment's web view and progress view by resource id and clears them again on
 * unbind.
 */
package net.belbetec.settopbox.ui.browser;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  @UiThread
  public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from the layout, so both views must exist in
    // fragment_browser.
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_browser_view, "field 'webView'", WebView.class);
    target.progressView = Utils.findRequiredView(source, R.id.fragment_browser_progress, "field 'progressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressView = null;
  }
}
