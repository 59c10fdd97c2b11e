/*
 * Gives typed access to the title and subtitle TextViews of one
 * layout_live_controller_options_item row, rooted at a RelativeLayout. Both inflate overloads end
 * in bind. bind looks up each child by id and fails on the first one that is absent. Only when
 * both are found does it build the binding around the cast root.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class LayoutLiveControllerOptionsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView liveOptionsFilterSubtitle;

  @NonNull
  public final TextView liveOptionsFilterTitle;

  private LayoutLiveControllerOptionsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView liveOptionsFilterSubtitle, @NonNull TextView liveOptionsFilterTitle) {
    this.rootView = rootView;
    this.liveOptionsFilterSubtitle = liveOptionsFilterSubtitle;
    this.liveOptionsFilterTitle = liveOptionsFilterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveControllerOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveControllerOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps the parent's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_live_controller_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveControllerOptionsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The subtitle is checked before the title, so if both are absent the error names
      // live_options_filter_subtitle.
      id = R.id.live_options_filter_subtitle;
      TextView liveOptionsFilterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (liveOptionsFilterSubtitle == null) {
        break missingId;
      }

      id = R.id.live_options_filter_title;
      TextView liveOptionsFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveOptionsFilterTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new LayoutLiveControllerOptionsItemBinding((RelativeLayout) rootView,
          liveOptionsFilterSubtitle, liveOptionsFilterTitle);
    }
    // The message ends with the full resource name, such as
    // net.belbetec.settopbox:id/live_options_filter_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
