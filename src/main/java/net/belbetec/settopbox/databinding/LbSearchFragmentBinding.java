/*
 * Binds lb_search_fragment, whose root is a leanback BrowseFrameLayout holding a results frame and
 * the app's TvSearchBar. bind looks up the results frame and the search bar by id and throws on
 * the first missing one. It then reuses the root as lbSearchFrame, so lbSearchFrame and getRoot()
 * are one object.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.search.TvSearchBar;

public final class LbSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final BrowseFrameLayout rootView;

  @NonNull
  public final FrameLayout lbResultsFrame;

  /**
   * Typed as the app's own TvSearchBar, so the element with id lb_search_bar must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TvSearchBar lbSearchBar;

  @NonNull
  public final BrowseFrameLayout lbSearchFrame;

  private LbSearchFragmentBinding(@NonNull BrowseFrameLayout rootView,
      @NonNull FrameLayout lbResultsFrame, @NonNull TvSearchBar lbSearchBar,
      @NonNull BrowseFrameLayout lbSearchFrame) {
    this.rootView = rootView;
    this.lbResultsFrame = lbResultsFrame;
    this.lbSearchBar = lbSearchBar;
    this.lbSearchFrame = lbSearchFrame;
  }

  @Override
  @NonNull
  public BrowseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and done by hand below, so the parent's layout params apply; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lb_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbSearchFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The results frame is checked before the search bar, so if both are absent the message
      // names lb_results_frame.
      id = R.id.lb_results_frame;
      FrameLayout lbResultsFrame = ViewBindings.findChildViewById(rootView, id);
      if (lbResultsFrame == null) {
        break missingId;
      }

      id = R.id.lb_search_bar;
      TvSearchBar lbSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (lbSearchBar == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of the wrong type throws
      // ClassCastException only once both children are found.
      BrowseFrameLayout lbSearchFrame = (BrowseFrameLayout) rootView;

      return new LbSearchFragmentBinding((BrowseFrameLayout) rootView, lbResultsFrame, lbSearchBar,
          lbSearchFrame);
    }
    // The message ends with the full resource name, such as
    // net.belbetec.settopbox:id/lb_search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
