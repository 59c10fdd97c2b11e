/*
 * Fills twelve view fields of a LivePlaybackFragment from an inflated layout and clears them again
 * on unbind. The constructor must run after the layout exists. Each lookup fails at once if its id
 * is absent or has the wrong type. No click listeners are attached here, so unbind only has to
 * null the fields.
 */
package net.belbetec.settopbox.ui.playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.LiveEPGExtendedView;

public class LivePlaybackFragment_ViewBinding implements Unbinder {
  private LivePlaybackFragment target;

  /**
   * Each lookup passes a field description that ButterKnife puts into its error if the view is
   * missing or cannot be cast to the requested class.
   */
  public LivePlaybackFragment_ViewBinding(LivePlaybackFragment target, View source) {
    this.target = target;

    target.drawerGenres = Utils.findRequiredViewAsType(source, R.id.drawer_genres, "field 'drawerGenres'", DrawerLayout.class);
    target.videoControllerView = Utils.findRequiredViewAsType(source, R.id.live_video_controller, "field 'videoControllerView'", RelativeLayout.class);
    target.extendedEPG = Utils.findRequiredViewAsType(source, R.id.live_epg_extended, "field 'extendedEPG'", LiveEPGExtendedView.class);
    target.genresContainer = Utils.findRequiredViewAsType(source, R.id.genres_container, "field 'genresContainer'", FrameLayout.class);
    target.channelsList = Utils.findRequiredViewAsType(source, R.id.channels_list, "field 'channelsList'", RecyclerView.class);
    target.epgList = Utils.findRequiredViewAsType(source, R.id.epg_list, "field 'epgList'", ViewPager.class);
    target.channelBackground = Utils.findRequiredViewAsType(source, R.id.channel_background, "field 'channelBackground'", RelativeLayout.class);
    // The highlight view and the two EPG item views are bound as plain View, so no type check
    // applies to them.
    target.highlightView = Utils.findRequiredView(source, R.id.highlight_view, "field 'highlightView'");
    target.bannerLogo = Utils.findRequiredViewAsType(source, R.id.banner_logo, "field 'bannerLogo'", ImageView.class);
    target.epgListContainer = Utils.findRequiredViewAsType(source, R.id.epg_list_container, "field 'epgListContainer'", FrameLayout.class);
    target.currentEpgItemView = Utils.findRequiredView(source, R.id.current_epg_item_view, "field 'currentEpgItemView'");
    target.nextEpgItemView = Utils.findRequiredView(source, R.id.next_epg_item_view, "field 'nextEpgItemView'");
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field nulled first, so a second unbind call throws
    // instead of clearing a fragment twice.
    LivePlaybackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerGenres = null;
    target.videoControllerView = null;
    target.extendedEPG = null;
    target.genresContainer = null;
    target.channelsList = null;
    target.epgList = null;
    target.channelBackground = null;
    target.highlightView = null;
    target.bannerLogo = null;
    target.epgListContainer = null;
    target.currentEpgItemView = null;
    target.nextEpgItemView = null;
  }
}
