/*
 * Binds the activity_main layout to typed public fields for the player, ad, preview and overlay
 * views. inflate creates the tree and passes its root to bind, which looks up each of the 23
 * children by id in the written order. Only when every lookup succeeds does bind call the private
 * constructor; the first failure stops the search and throws a NullPointerException naming that
 * id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.advertising.TvAdVideoView;
import net.belbetec.settopbox.advertising.home.HomeZoneTvAdVideoView;
import net.belbetec.settopbox.advertising.live.LiveZoneTvAdVideoView;
import net.belbetec.settopbox.ui.widget.ErrorView;
import net.belbetec.settopbox.ui.widget.FingerprintView;
import net.belbetec.settopbox.ui.widget.PlayingNowView;
import net.belbetec.stats.PlayerStatsView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; activityMain is a different FrameLayout
   * found by id beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final FrameLayout activityMainContent;

  /**
   * Named after the layout id activity_player_stast_view, spelling included, as every field here
   * is named after its id.
   */
  @NonNull
  public final PlayerStatsView activityPlayerStastView;

  /**
   * Each ad view is typed by its own class, and bind casts whatever view carries the matching id
   * to that class.
   */
  @NonNull
  public final HomeZoneTvAdVideoView adViewHomeZone;

  @NonNull
  public final LiveZoneTvAdVideoView adViewLiveZone;

  @NonNull
  public final TvAdVideoView adViewVodZone;

  @NonNull
  public final RelativeLayout advertisingContainer;

  /**
   * Typed only as View, so any view class can carry the black_player_view and black_preview_view
   * ids without a cast failure.
   */
  @NonNull
  public final View blackPlayerView;

  @NonNull
  public final View blackPreviewView;

  @NonNull
  public final TextView channelLabel;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FingerprintView fingerprintView;

  /**
   * A RelativeLayout here, while the config and login bindings type their logo_view as ImageView;
   * each binding follows its own layout file.
   */
  @NonNull
  public final RelativeLayout logoView;

  @NonNull
  public final PlayingNowView playingNowView;

  /**
   * previewOverMessage1, previewOverMessage2 and previewTimeOverLayout use camel-case ids, so bind
   * reads them from R.id under those same camel-case names.
   */
  @NonNull
  public final TextView previewOverMessage1;

  @NonNull
  public final TextView previewOverMessage2;

  @NonNull
  public final ConstraintLayout previewTimeOverLayout;

  @NonNull
  public final TextView regulationView;

  @NonNull
  public final ConstraintLayout tvPreviewLayout;

  @NonNull
  public final TextView tvPreviewTime;

  @NonNull
  public final TextView tvPreviewTitle;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * ExoPlayer's StyledPlayerView; its lookup is the last in bind, so it is reached only after all
   * 22 other children are found.
   */
  @NonNull
  public final StyledPlayerView videoView;

  /**
   * Private and only called from bind with 24 non-null views: the root plus one per lookup, in the
   * same order as the fields.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout activityMain,
      @NonNull FrameLayout activityMainContent,
      @NonNull PlayerStatsView activityPlayerStastView,
      @NonNull HomeZoneTvAdVideoView adViewHomeZone,
      @NonNull LiveZoneTvAdVideoView adViewLiveZone, @NonNull TvAdVideoView adViewVodZone,
      @NonNull RelativeLayout advertisingContainer, @NonNull View blackPlayerView,
      @NonNull View blackPreviewView, @NonNull TextView channelLabel,
      @NonNull ErrorView errorView, @NonNull FingerprintView fingerprintView,
      @NonNull RelativeLayout logoView, @NonNull PlayingNowView playingNowView,
      @NonNull TextView previewOverMessage1, @NonNull TextView previewOverMessage2,
      @NonNull ConstraintLayout previewTimeOverLayout, @NonNull TextView regulationView,
      @NonNull ConstraintLayout tvPreviewLayout, @NonNull TextView tvPreviewTime,
      @NonNull TextView tvPreviewTitle, @NonNull FrameLayout videoContainer,
      @NonNull StyledPlayerView videoView) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.activityMainContent = activityMainContent;
    this.activityPlayerStastView = activityPlayerStastView;
    this.adViewHomeZone = adViewHomeZone;
    this.adViewLiveZone = adViewLiveZone;
    this.adViewVodZone = adViewVodZone;
    this.advertisingContainer = advertisingContainer;
    this.blackPlayerView = blackPlayerView;
    this.blackPreviewView = blackPreviewView;
    this.channelLabel = channelLabel;
    this.errorView = errorView;
    this.fingerprintView = fingerprintView;
    this.logoView = logoView;
    this.playingNowView = playingNowView;
    this.previewOverMessage1 = previewOverMessage1;
    this.previewOverMessage2 = previewOverMessage2;
    this.previewTimeOverLayout = previewTimeOverLayout;
    this.regulationView = regulationView;
    this.tvPreviewLayout = tvPreviewLayout;
    this.tvPreviewTime = tvPreviewTime;
    this.tvPreviewTitle = tvPreviewTitle;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater; attaching, if asked for, happens
    // on the next line so bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every break below leaves this labelled block with id set to the failed lookup's id and falls
    // through to the exception after it.
    missingId: {
      id = R.id.activity_main;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment; a
      // view of another class under this id throws ClassCastException instead of being treated as
      // missing.
      FrameLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.activity_main_content;
      FrameLayout activityMainContent = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContent == null) {
        break missingId;
      }

      id = R.id.activity_player_stast_view;
      PlayerStatsView activityPlayerStastView = ViewBindings.findChildViewById(rootView, id);
      if (activityPlayerStastView == null) {
        break missingId;
      }

      id = R.id.ad_view_home_zone;
      HomeZoneTvAdVideoView adViewHomeZone = ViewBindings.findChildViewById(rootView, id);
      if (adViewHomeZone == null) {
        break missingId;
      }

      id = R.id.ad_view_live_zone;
      LiveZoneTvAdVideoView adViewLiveZone = ViewBindings.findChildViewById(rootView, id);
      if (adViewLiveZone == null) {
        break missingId;
      }

      id = R.id.ad_view_vod_zone;
      TvAdVideoView adViewVodZone = ViewBindings.findChildViewById(rootView, id);
      if (adViewVodZone == null) {
        break missingId;
      }

      id = R.id.advertising_container;
      RelativeLayout advertisingContainer = ViewBindings.findChildViewById(rootView, id);
      if (advertisingContainer == null) {
        break missingId;
      }

      id = R.id.black_player_view;
      View blackPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (blackPlayerView == null) {
        break missingId;
      }

      id = R.id.black_preview_view;
      View blackPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (blackPreviewView == null) {
        break missingId;
      }

      id = R.id.channel_label;
      TextView channelLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelLabel == null) {
        break missingId;
      }

      // ErrorView, FingerprintView and PlayingNowView are app widget classes; the inflated layout
      // must create these classes or subclasses of them under these ids.
      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fingerprint_view;
      FingerprintView fingerprintView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintView == null) {
        break missingId;
      }

      id = R.id.logo_view;
      RelativeLayout logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.playing_now_view;
      PlayingNowView playingNowView = ViewBindings.findChildViewById(rootView, id);
      if (playingNowView == null) {
        break missingId;
      }

      id = R.id.previewOverMessage1;
      TextView previewOverMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (previewOverMessage1 == null) {
        break missingId;
      }

      // Example: a layout lacking only previewOverMessage2 passes the 15 lookups above, breaks
      // here as the 16th, and the exception message names previewOverMessage2; the 7 lookups below
      // never run.
      id = R.id.previewOverMessage2;
      TextView previewOverMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (previewOverMessage2 == null) {
        break missingId;
      }

      // ConstraintLayout comes from androidx.constraintlayout, so the layout's view with this id
      // must be that class, not a platform layout.
      id = R.id.previewTimeOverLayout;
      ConstraintLayout previewTimeOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewTimeOverLayout == null) {
        break missingId;
      }

      id = R.id.regulation_view;
      TextView regulationView = ViewBindings.findChildViewById(rootView, id);
      if (regulationView == null) {
        break missingId;
      }

      id = R.id.tv_preview_layout;
      ConstraintLayout tvPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewLayout == null) {
        break missingId;
      }

      id = R.id.tv_preview_time;
      TextView tvPreviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTime == null) {
        break missingId;
      }

      id = R.id.tv_preview_title;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All 23 lookups succeeded; the cast of rootView to RelativeLayout throws ClassCastException
      // if the layout root is of another class.
      return new ActivityMainBinding((RelativeLayout) rootView, activityMain, activityMainContent,
          activityPlayerStastView, adViewHomeZone, adViewLiveZone, adViewVodZone,
          advertisingContainer, blackPlayerView, blackPreviewView, channelLabel, errorView,
          fingerprintView, logoView, playingNowView, previewOverMessage1, previewOverMessage2,
          previewTimeOverLayout, regulationView, tvPreviewLayout, tvPreviewTime, tvPreviewTitle,
          videoContainer, videoView);
    }
    // Only reached via a break; getResourceName resolves the id saved by the failed lookup into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
