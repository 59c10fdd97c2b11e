/*
 * Binds layout_multiview, a ConstraintLayout holding two centre guidelines and four corner views,
 * into final fields for its callers. inflate inflates the layout and hands the root to bind. bind
 * resolves each child by id in a fixed order and aborts with a NullPointerException naming the
 * first id it cannot find. containerLabels is never looked up: it is the root itself, so it and
 * getRoot() return the same object.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class LayoutMultiviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout containerLabels;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Guideline guidelineCenterVertical;

  /**
   * Held only as View, so anything beyond View methods needs a cast at the call site; the same
   * holds for the other three corner fields.
   */
  @NonNull
  public final View multiLiveControllerBottomLeft;

  @NonNull
  public final View multiLiveControllerBottomRight;

  @NonNull
  public final View multiLiveControllerTopLeft;

  @NonNull
  public final View multiLiveControllerTopRight;

  private LayoutMultiviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLabels,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull Guideline guidelineCenterVertical,
      @NonNull View multiLiveControllerBottomLeft, @NonNull View multiLiveControllerBottomRight,
      @NonNull View multiLiveControllerTopLeft, @NonNull View multiLiveControllerTopRight) {
    this.rootView = rootView;
    this.containerLabels = containerLabels;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.multiLiveControllerBottomLeft = multiLiveControllerBottomLeft;
    this.multiLiveControllerBottomRight = multiLiveControllerBottomRight;
    this.multiLiveControllerTopLeft = multiLiveControllerTopLeft;
    this.multiLiveControllerTopRight = multiLiveControllerTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand below, so the parent still supplies layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_multiview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout containerLabels = (ConstraintLayout) rootView;

      // Lookups run horizontal guideline, vertical guideline, then bottom-left, bottom-right,
      // top-left, top-right; if the vertical guideline and a corner view are both absent, the
      // message names guideline_center_vertical.
      id = R.id.guideline_center_horizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.multi_live_controller_bottom_left;
      View multiLiveControllerBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (multiLiveControllerBottomLeft == null) {
        break missingId;
      }

      id = R.id.multi_live_controller_bottom_right;
      View multiLiveControllerBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (multiLiveControllerBottomRight == null) {
        break missingId;
      }

      id = R.id.multi_live_controller_top_left;
      View multiLiveControllerTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (multiLiveControllerTopLeft == null) {
        break missingId;
      }

      id = R.id.multi_live_controller_top_right;
      View multiLiveControllerTopRight = ViewBindings.findChildViewById(rootView, id);
      if (multiLiveControllerTopRight == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and containerLabels end up holding the
      // same ConstraintLayout.
      return new LayoutMultiviewBinding((ConstraintLayout) rootView, containerLabels,
          guidelineCenterHorizontal, guidelineCenterVertical, multiLiveControllerBottomLeft,
          multiLiveControllerBottomRight, multiLiveControllerTopLeft, multiLiveControllerTopRight);
    }
    // The message ends with the full resource name, for example
    // net.belbetec.settopbox:id/multi_live_controller_top_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
