/*
 * Binds the two control buttons, the label container and the four quadrant views of a
 * MultiLivePlaybackFragment. Every view except the container gets a debounced click listener
 * calling the matching fragment method. Each clickable view is also kept here so unbind can null
 * the fragment's fields and detach each listener.
 */
package net.belbetec.settopbox.ui.playback;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class MultiLivePlaybackFragment_ViewBinding implements Unbinder {
  private MultiLivePlaybackFragment target;

  /**
   * Held separately from the fragment's fields so unbind can still reach the views to remove their
   * listeners after the fields are nulled.
   */
  private View qualityButtonView;
  private View resizeButtonView;
  private View topRightItemView;
  private View topLeftItemView;
  private View bottomRightView;
  private View bottomLeftView;

  public MultiLivePlaybackFragment_ViewBinding(final MultiLivePlaybackFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, and the description names both for
    // the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.fragment_multiview_quality_button, "field 'qualityButton' and method 'onQualityPressed'");
    // castView fails if the view is not an ImageView, so a layout change to another widget type
    // surfaces here rather than later.
    target.qualityButton = Utils.castView(view, R.id.fragment_multiview_quality_button, "field 'qualityButton'", ImageView.class);
    qualityButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so one press
    // cannot start two stream switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQualityPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_multiview_resize, "field 'resizeButton' and method 'onResizePressed'");
    target.resizeButton = Utils.castView(view, R.id.fragment_multiview_resize, "field 'resizeButton'", ImageView.class);
    resizeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResizePressed();
      }
    });
    // The container only receives visibility and alpha changes, so it is bound without a click
    // listener.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_labels, "field 'containerLayout'", ConstraintLayout.class);
    // Quadrants are bound as plain View, so any widget type in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.multi_live_controller_top_right, "field 'topRightItem' and method 'onTopRightSelected'");
    target.topRightItem = view;
    topRightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopRightSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_live_controller_top_left, "field 'topLeftItem' and method 'onTopLeftSelected'");
    target.topLeftItem = view;
    topLeftItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopLeftSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_live_controller_bottom_right, "field 'bottomRight' and method 'onBottomRightSelected'");
    target.bottomRight = view;
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomRightSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_live_controller_bottom_left, "field 'bottomLeft' and method 'onBottomLeftSelected'");
    target.bottomLeft = view;
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomLeftSelected();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on target makes unbind one-shot; a second call throws.
    MultiLivePlaybackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualityButton = null;
    target.resizeButton = null;
    target.containerLayout = null;
    target.topRightItem = null;
    target.topLeftItem = null;
    target.bottomRight = null;
    target.bottomLeft = null;

    // Removing the listeners drops their references to the fragment, which stays captured as
    // target in each anonymous listener.
    qualityButtonView.setOnClickListener(null);
    qualityButtonView = null;
    resizeButtonView.setOnClickListener(null);
    resizeButtonView = null;
    topRightItemView.setOnClickListener(null);
    topRightItemView = null;
    topLeftItemView.setOnClickListener(null);
    topLeftItemView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
  }
}
