/*
 * Binds the headers column layout lb_headers_fragment_logo: a vertical grid of headers, a fade-out
 * edge view and two logo images under a RelativeLayout root. Both inflate overloads end in bind,
 * which searches the children in a fixed order and throws, naming the first absent id. The root
 * RelativeLayout is exposed twice, as getRoot and as browseHeadersRoot, and both refer to one
 * object. The private constructor is reachable only after every lookup has succeeded.
 */
package net.belbetec.settopbox.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.market.R;

public final class LbHeadersFragmentLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerticalGridView browseHeaders;

  /**
   * Holds the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final RelativeLayout browseHeadersRoot;

  @NonNull
  public final View fadeOutEdge;

  @NonNull
  public final ImageView textLogo;

  @NonNull
  public final ImageView triangleLogo;

  /**
   * Only bind calls this, after confirming all four looked-up children exist.
   */
  private LbHeadersFragmentLogoBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalGridView browseHeaders, @NonNull RelativeLayout browseHeadersRoot,
      @NonNull View fadeOutEdge, @NonNull ImageView textLogo, @NonNull ImageView triangleLogo) {
    this.rootView = rootView;
    this.browseHeaders = browseHeaders;
    this.browseHeadersRoot = browseHeadersRoot;
    this.fadeOutEdge = fadeOutEdge;
    this.textLogo = textLogo;
    this.triangleLogo = triangleLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbHeadersFragmentLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, returning a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbHeadersFragmentLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The addView below performs any
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lb_headers_fragment_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbHeadersFragmentLogoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order is browse_headers, fade_out_edge, textLogo, triangleLogo. If only triangleLogo is
    // absent, id is R.id.triangleLogo at the break.
    missingId: {
      id = R.id.browse_headers;
      VerticalGridView browseHeaders = ViewBindings.findChildViewById(rootView, id);
      if (browseHeaders == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and id is left unchanged here. A root that is not a
      // RelativeLayout throws ClassCastException at this point, before the remaining lookups run.
      RelativeLayout browseHeadersRoot = (RelativeLayout) rootView;

      id = R.id.fade_out_edge;
      View fadeOutEdge = ViewBindings.findChildViewById(rootView, id);
      if (fadeOutEdge == null) {
        break missingId;
      }

      id = R.id.textLogo;
      ImageView textLogo = ViewBindings.findChildViewById(rootView, id);
      if (textLogo == null) {
        break missingId;
      }

      id = R.id.triangleLogo;
      ImageView triangleLogo = ViewBindings.findChildViewById(rootView, id);
      if (triangleLogo == null) {
        break missingId;
      }

      // The same RelativeLayout instance fills both the root and the browseHeadersRoot argument.
      return new LbHeadersFragmentLogoBinding((RelativeLayout) rootView, browseHeaders,
          browseHeadersRoot, fadeOutEdge, textLogo, triangleLogo);
    }
    // Produces the full resource name of the missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
