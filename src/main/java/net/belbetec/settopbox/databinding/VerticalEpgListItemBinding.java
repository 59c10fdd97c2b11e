/*
 * Binds the vertical_epg_list_item layout to typed fields under a RelativeLayout root. Inflate
 * builds the view tree, and bind looks up seven children by ID in a fixed order: two plain Views,
 * one ImageView and four TextViews. The resulting object holds the root and every child for direct
 * use. A missing child stops the lookup at that ID and raises an exception naming it.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class VerticalEpgListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers must cast before using any widget-specific methods on this
   * child or on highlightView.
   */
  @NonNull
  public final View centeredView;

  @NonNull
  public final View highlightView;

  @NonNull
  public final ImageView imageViewAction;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewItemName;

  @NonNull
  public final TextView textViewTimeStatus;

  @NonNull
  public final TextView textViewTimeline;

  /**
   * Private; bind is the only path here and passes only children it has found.
   */
  private VerticalEpgListItemBinding(@NonNull RelativeLayout rootView, @NonNull View centeredView,
      @NonNull View highlightView, @NonNull ImageView imageViewAction,
      @NonNull TextView textViewAction, @NonNull TextView textViewItemName,
      @NonNull TextView textViewTimeStatus, @NonNull TextView textViewTimeline) {
    this.rootView = rootView;
    this.centeredView = centeredView;
    this.highlightView = highlightView;
    this.imageViewAction = imageViewAction;
    this.textViewAction = textViewAction;
    this.textViewItemName = textViewItemName;
    this.textViewTimeStatus = textViewTimeStatus;
    this.textViewTimeline = textViewTimeline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalEpgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalEpgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards, so the returned binding's
    // root is the item itself and not the container.
    View root = inflater.inflate(R.layout.vertical_epg_list_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalEpgListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first child that was not
    // found. If the first five children exist but text_view_time_status does not, id is
    // R.id.text_view_time_status.
    missingId: {
      id = R.id.centered_view;
      View centeredView = ViewBindings.findChildViewById(rootView, id);
      if (centeredView == null) {
        break missingId;
      }

      id = R.id.highlight_view;
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.image_view_action;
      ImageView imageViewAction = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAction == null) {
        break missingId;
      }

      id = R.id.text_view_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = R.id.text_view_item_name;
      TextView textViewItemName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemName == null) {
        break missingId;
      }

      id = R.id.text_view_time_status;
      TextView textViewTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeStatus == null) {
        break missingId;
      }

      id = R.id.text_view_timeline;
      TextView textViewTimeline = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeline == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the root has another type.
      return new VerticalEpgListItemBinding((RelativeLayout) rootView, centeredView, highlightView,
          imageViewAction, textViewAction, textViewItemName, textViewTimeStatus, textViewTimeline);
    }
    // The numeric ID is turned into its resource name, so the message shows which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
