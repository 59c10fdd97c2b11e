/*
 * Binds the lb_browse_fragment layout, a FrameLayout root holding browse, header, scale and title
 * frames, so a browse screen can reach them through fields. inflate hands the new root to bind.
 * bind finds five children by id in a fixed order and throws on the first missing one. browseDummy
 * is not a child but the root itself.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.BrowseRowsFrameLayout;
import androidx.leanback.widget.ScaleFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class LbBrowseFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrowseRowsFrameLayout browseContainerDock;

  /**
   * Points at the root FrameLayout, so browseDummy and getRoot() are the same object.
   */
  @NonNull
  public final FrameLayout browseDummy;

  @NonNull
  public final BrowseFrameLayout browseFrame;

  @NonNull
  public final FrameLayout browseHeadersDock;

  @NonNull
  public final ScaleFrameLayout scaleFrame;

  @NonNull
  public final FrameLayout titleViewContainer;

  private LbBrowseFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BrowseRowsFrameLayout browseContainerDock, @NonNull FrameLayout browseDummy,
      @NonNull BrowseFrameLayout browseFrame, @NonNull FrameLayout browseHeadersDock,
      @NonNull ScaleFrameLayout scaleFrame, @NonNull FrameLayout titleViewContainer) {
    this.rootView = rootView;
    this.browseContainerDock = browseContainerDock;
    this.browseDummy = browseDummy;
    this.browseFrame = browseFrame;
    this.browseHeadersDock = browseHeadersDock;
    this.scaleFrame = scaleFrame;
    this.titleViewContainer = titleViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and done by hand below, so the parent's layout params still apply;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lb_browse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbBrowseFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // browse_container_dock is looked up first, so when it is absent the error names it even if
      // later ids are missing too.
      id = R.id.browse_container_dock;
      BrowseRowsFrameLayout browseContainerDock = ViewBindings.findChildViewById(rootView, id);
      if (browseContainerDock == null) {
        break missingId;
      }

      // This cast sits between lookups: a root of the wrong type can pass the first lookup and
      // then throw ClassCastException before browse_frame is checked.
      FrameLayout browseDummy = (FrameLayout) rootView;

      id = R.id.browse_frame;
      BrowseFrameLayout browseFrame = ViewBindings.findChildViewById(rootView, id);
      if (browseFrame == null) {
        break missingId;
      }

      id = R.id.browse_headers_dock;
      FrameLayout browseHeadersDock = ViewBindings.findChildViewById(rootView, id);
      if (browseHeadersDock == null) {
        break missingId;
      }

      id = R.id.scale_frame;
      ScaleFrameLayout scaleFrame = ViewBindings.findChildViewById(rootView, id);
      if (scaleFrame == null) {
        break missingId;
      }

      // This id is camelCase, as declared in the layout resource; the R.id constant takes its name
      // from there, so renaming it in one place breaks the other.
      id = R.id.titleViewContainer;
      FrameLayout titleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleViewContainer == null) {
        break missingId;
      }

      return new LbBrowseFragmentBinding((FrameLayout) rootView, browseContainerDock, browseDummy,
          browseFrame, browseHeadersDock, scaleFrame, titleViewContainer);
    }
    // The message ends with the full resource name, for example
    // net.belbetec.settopbox:id/scale_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
