/*
 * Binds media_controller_live, the RelativeLayout that holds a channel list, an EPG pager, a
 * banner logo and two included EPG item views. bind walks twelve ids in a fixed order and stops at
 * the first missing one with a NullPointerException naming it. The current and next EPG item views
 * are wrapped in nested ItemEpgBinding objects as soon as they are found. liveVideoController is
 * the root itself, so it and getRoot() are the same object.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.widget.SmoothScrollViewPager;

public final class MediaControllerLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final RelativeLayout channelBackground;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final FrameLayout channelsListContainer;

  @NonNull
  public final FrameLayout controls;

  @NonNull
  public final FrameLayout currentEpgItem;

  /**
   * Holds the ItemEpgBinding built from the view with id current_epg_item_view, not that view
   * itself; currentEpgItem is a separate FrameLayout found by its own id.
   */
  @NonNull
  public final ItemEpgBinding currentEpgItemView;

  /**
   * The element with id epg_list must be a SmoothScrollViewPager or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SmoothScrollViewPager epgList;

  @NonNull
  public final FrameLayout epgListContainer;

  @NonNull
  public final View highlightView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout liveVideoController;

  @NonNull
  public final FrameLayout nextEpgItem;

  @NonNull
  public final ItemEpgBinding nextEpgItemView;

  /**
   * Receives nested bindings that ItemEpgBinding.bind has already returned, so the two EPG item
   * views arrive wrapped rather than as raw views.
   */
  private MediaControllerLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerLogo, @NonNull RelativeLayout channelBackground,
      @NonNull RecyclerView channelsList, @NonNull FrameLayout channelsListContainer,
      @NonNull FrameLayout controls, @NonNull FrameLayout currentEpgItem,
      @NonNull ItemEpgBinding currentEpgItemView, @NonNull SmoothScrollViewPager epgList,
      @NonNull FrameLayout epgListContainer, @NonNull View highlightView,
      @NonNull RelativeLayout liveVideoController, @NonNull FrameLayout nextEpgItem,
      @NonNull ItemEpgBinding nextEpgItemView) {
    this.rootView = rootView;
    this.bannerLogo = bannerLogo;
    this.channelBackground = channelBackground;
    this.channelsList = channelsList;
    this.channelsListContainer = channelsListContainer;
    this.controls = controls;
    this.currentEpgItem = currentEpgItem;
    this.currentEpgItemView = currentEpgItemView;
    this.epgList = epgList;
    this.epgListContainer = epgListContainer;
    this.highlightView = highlightView;
    this.liveVideoController = liveVideoController;
    this.nextEpgItem = nextEpgItem;
    this.nextEpgItemView = nextEpgItemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and done by hand below, so the parent's layout params apply; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.media_controller_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Ids are checked in this order: logo, background, channel list and its container, controls,
      // current item and its view, pager and its container, highlight, next item and its view. The
      // first null ends the search and names that id.
      id = R.id.banner_logo;
      ImageView bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.channel_background;
      RelativeLayout channelBackground = ViewBindings.findChildViewById(rootView, id);
      if (channelBackground == null) {
        break missingId;
      }

      id = R.id.channels_list;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.channels_list_container;
      FrameLayout channelsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsListContainer == null) {
        break missingId;
      }

      id = R.id.controls;
      FrameLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.current_epg_item;
      FrameLayout currentEpgItem = ViewBindings.findChildViewById(rootView, id);
      if (currentEpgItem == null) {
        break missingId;
      }

      id = R.id.current_epg_item_view;
      View currentEpgItemView = ViewBindings.findChildViewById(rootView, id);
      if (currentEpgItemView == null) {
        break missingId;
      }
      // The nested bind runs right after current_epg_item_view is found and before epg_list is
      // looked up, so any exception it raises surfaces before a later missing id can be reported.
      ItemEpgBinding binding_currentEpgItemView = ItemEpgBinding.bind(currentEpgItemView);

      id = R.id.epg_list;
      SmoothScrollViewPager epgList = ViewBindings.findChildViewById(rootView, id);
      if (epgList == null) {
        break missingId;
      }

      id = R.id.epg_list_container;
      FrameLayout epgListContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgListContainer == null) {
        break missingId;
      }

      id = R.id.highlight_view;
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the first ten lookups have succeeded.
      RelativeLayout liveVideoController = (RelativeLayout) rootView;

      id = R.id.next_epg_item;
      FrameLayout nextEpgItem = ViewBindings.findChildViewById(rootView, id);
      if (nextEpgItem == null) {
        break missingId;
      }

      id = R.id.next_epg_item_view;
      View nextEpgItemView = ViewBindings.findChildViewById(rootView, id);
      if (nextEpgItemView == null) {
        break missingId;
      }
      // The same nesting applies to the next item; it is the last step before construction, so
      // reaching the constructor means all twelve ids resolved.
      ItemEpgBinding binding_nextEpgItemView = ItemEpgBinding.bind(nextEpgItemView);

      return new MediaControllerLiveBinding((RelativeLayout) rootView, bannerLogo,
          channelBackground, channelsList, channelsListContainer, controls, currentEpgItem,
          binding_currentEpgItemView, epgList, epgListContainer, highlightView, liveVideoController,
          nextEpgItem, binding_nextEpgItemView);
    }
    // The message ends with the full resource name, for example
    // net.belbetec.settopbox:id/highlight_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
