/*
 * Binds R.layout.fragment_browser: a FrameLayout root holding a LottieAnimationView and a WebView,
 * both required. inflate builds the tree from the layout resource, attaches it only on request,
 * and passes it to bind. bind finds both children by id and returns a binding that exposes them as
 * final public fields. A missing child stops bind with a NullPointerException naming that id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.belbetec.settopbox.R;

public final class FragmentBrowserBinding implements ViewBinding {
  /**
   * Private; callers reach the FrameLayout through getRoot and its two children through the public
   * fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView fragmentBrowserProgress;

  @NonNull
  public final WebView fragmentBrowserView;

  private FragmentBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView fragmentBrowserProgress, @NonNull WebView fragmentBrowserView) {
    this.rootView = rootView;
    this.fragmentBrowserProgress = fragmentBrowserProgress;
    this.fragmentBrowserView = fragmentBrowserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The progress view is looked up first and the web view second, each after its id is stored;
    // if both are missing, only the progress view's id is reported.
    missingId: {
      id = R.id.fragment_browser_progress;
      LottieAnimationView fragmentBrowserProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBrowserProgress == null) {
        break missingId;
      }

      id = R.id.fragment_browser_view;
      // Assigning to WebView casts the found view, so a different view type under this id throws
      // ClassCastException.
      WebView fragmentBrowserView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBrowserView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type throws ClassCastException.
      return new FragmentBrowserBinding((FrameLayout) rootView, fragmentBrowserProgress,
          fragmentBrowserView);
    }
    // The resource name stands in for the numeric id in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
