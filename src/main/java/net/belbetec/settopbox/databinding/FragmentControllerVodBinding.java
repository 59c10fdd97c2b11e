/*
 * Binds the fragment_controller_vod layout, rooted in a RelativeLayout, to 26 typed view fields.
 * inflate builds the tree from the layout resource, optionally adds it to a parent, and passes the
 * root to bind. bind looks up 25 children by id in a fixed order; the remaining field, container,
 * is the root itself. It either constructs the binding or throws a NullPointerException naming the
 * first absent id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentControllerVodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnAudioTrack;

  @NonNull
  public final FrameLayout btnPlayNext;

  /**
   * A separate view with its own id from the FrameLayout btnPlayPauseLayout; bind requires both
   * and binds each independently.
   */
  @NonNull
  public final ImageView btnPlayPauseImage;

  @NonNull
  public final FrameLayout btnPlayPauseLayout;

  /**
   * btnPlayPrev, a FrameLayout, and btnPlayPrevious, an ImageView, are distinct views with
   * distinct ids, and bind fails if either is absent.
   */
  @NonNull
  public final FrameLayout btnPlayPrev;

  @NonNull
  public final ImageView btnPlayPrevious;

  @NonNull
  public final FrameLayout btnPlayerStats;

  @NonNull
  public final FrameLayout btnQuality;

  @NonNull
  public final FrameLayout btnRatio;

  @NonNull
  public final FrameLayout btnSeekForward;

  @NonNull
  public final FrameLayout btnSeekRewind;

  @NonNull
  public final FrameLayout btnSubtitles;

  /**
   * Not a child lookup: this is the root view cast to RelativeLayout, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView fastForwardLabel;

  @NonNull
  public final TextView fastRewindLabel;

  @NonNull
  public final ImageView ivRatio;

  @NonNull
  public final LinearLayout mainControls;

  @NonNull
  public final RelativeLayout playbackBar;

  /**
   * The only SeekBar in the binding. Any view bound to progress_playback must be of this class,
   * since bind casts the found view to it.
   */
  @NonNull
  public final SeekBar progressPlayback;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * videoControllerTimeCurrent, videoControllerTimeSeparator and videoControllerTimeTotal are
   * three separate TextViews, each required by bind and looked up in that order.
   */
  @NonNull
  public final TextView videoControllerTimeCurrent;

  @NonNull
  public final TextView videoControllerTimeSeparator;

  @NonNull
  public final TextView videoControllerTimeTotal;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   * Many neighbouring parameters share a type, so swapping two arguments would still compile but
   * bind fields to the wrong views; the argument list in bind must follow this order exactly.
   */
  private FragmentControllerVodBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnAudioTrack, @NonNull FrameLayout btnPlayNext,
      @NonNull ImageView btnPlayPauseImage, @NonNull FrameLayout btnPlayPauseLayout,
      @NonNull FrameLayout btnPlayPrev, @NonNull ImageView btnPlayPrevious,
      @NonNull FrameLayout btnPlayerStats, @NonNull FrameLayout btnQuality,
      @NonNull FrameLayout btnRatio, @NonNull FrameLayout btnSeekForward,
      @NonNull FrameLayout btnSeekRewind, @NonNull FrameLayout btnSubtitles,
      @NonNull RelativeLayout container, @NonNull TextView fastForwardLabel,
      @NonNull TextView fastRewindLabel, @NonNull ImageView ivRatio,
      @NonNull LinearLayout mainControls, @NonNull RelativeLayout playbackBar,
      @NonNull SeekBar progressPlayback, @NonNull LinearLayout timeLayout,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView videoControllerTimeCurrent,
      @NonNull TextView videoControllerTimeSeparator,
      @NonNull TextView videoControllerTimeTotal) {
    this.rootView = rootView;
    this.btnAudioTrack = btnAudioTrack;
    this.btnPlayNext = btnPlayNext;
    this.btnPlayPauseImage = btnPlayPauseImage;
    this.btnPlayPauseLayout = btnPlayPauseLayout;
    this.btnPlayPrev = btnPlayPrev;
    this.btnPlayPrevious = btnPlayPrevious;
    this.btnPlayerStats = btnPlayerStats;
    this.btnQuality = btnQuality;
    this.btnRatio = btnRatio;
    this.btnSeekForward = btnSeekForward;
    this.btnSeekRewind = btnSeekRewind;
    this.btnSubtitles = btnSubtitles;
    this.container = container;
    this.fastForwardLabel = fastForwardLabel;
    this.fastRewindLabel = fastRewindLabel;
    this.ivRatio = ivRatio;
    this.mainControls = mainControls;
    this.playbackBar = playbackBar;
    this.progressPlayback = progressPlayback;
    this.timeLayout = timeLayout;
    this.titleContainer = titleContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.videoControllerTimeCurrent = videoControllerTimeCurrent;
    this.videoControllerTimeSeparator = videoControllerTimeSeparator;
    this.videoControllerTimeTotal = videoControllerTimeTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControllerVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControllerVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attachment happens through
    // addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_controller_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControllerVodBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up, so after a break it identifies the missing
    // view.
    int id;
    // Example: if btn_quality is absent, the seven lookups before it have succeeded and id holds
    // R.id.btn_quality. The break then jumps to the throw, and no later view is looked up.
    missingId: {
      id = R.id.btn_audio_track;
      // The generic result is cast to the declared type on assignment. A view that has this id but
      // another class therefore fails with ClassCastException rather than the missing-view
      // exception.
      FrameLayout btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = R.id.btn_play_next;
      FrameLayout btnPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNext == null) {
        break missingId;
      }

      id = R.id.btn_play_pause_image;
      ImageView btnPlayPauseImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseImage == null) {
        break missingId;
      }

      id = R.id.btn_play_pause_layout;
      FrameLayout btnPlayPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseLayout == null) {
        break missingId;
      }

      id = R.id.btn_play_prev;
      FrameLayout btnPlayPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPrev == null) {
        break missingId;
      }

      id = R.id.btn_play_previous;
      ImageView btnPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPrevious == null) {
        break missingId;
      }

      id = R.id.btn_player_stats;
      FrameLayout btnPlayerStats = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerStats == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      FrameLayout btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.btn_ratio;
      FrameLayout btnRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio == null) {
        break missingId;
      }

      id = R.id.btn_seek_forward;
      FrameLayout btnSeekForward = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekForward == null) {
        break missingId;
      }

      id = R.id.btn_seek_rewind;
      FrameLayout btnSeekRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekRewind == null) {
        break missingId;
      }

      id = R.id.btn_subtitles;
      FrameLayout btnSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitles == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another type fails here with
      // ClassCastException, after the twelve button lookups have already succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.fast_forward_label;
      TextView fastForwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardLabel == null) {
        break missingId;
      }

      id = R.id.fast_rewind_label;
      TextView fastRewindLabel = ViewBindings.findChildViewById(rootView, id);
      if (fastRewindLabel == null) {
        break missingId;
      }

      id = R.id.iv_ratio;
      ImageView ivRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivRatio == null) {
        break missingId;
      }

      id = R.id.main_controls;
      LinearLayout mainControls = ViewBindings.findChildViewById(rootView, id);
      if (mainControls == null) {
        break missingId;
      }

      id = R.id.playback_bar;
      RelativeLayout playbackBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackBar == null) {
        break missingId;
      }

      id = R.id.progress_playback;
      SeekBar progressPlayback = ViewBindings.findChildViewById(rootView, id);
      if (progressPlayback == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_controller_time_current;
      TextView videoControllerTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerTimeCurrent == null) {
        break missingId;
      }

      id = R.id.video_controller_time_separator;
      TextView videoControllerTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerTimeSeparator == null) {
        break missingId;
      }

      id = R.id.video_controller_time_total;
      TextView videoControllerTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerTimeTotal == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so both fields hold the same
      // object.
      return new FragmentControllerVodBinding((RelativeLayout) rootView, btnAudioTrack, btnPlayNext,
          btnPlayPauseImage, btnPlayPauseLayout, btnPlayPrev, btnPlayPrevious, btnPlayerStats,
          btnQuality, btnRatio, btnSeekForward, btnSeekRewind, btnSubtitles, container,
          fastForwardLabel, fastRewindLabel, ivRatio, mainControls, playbackBar, progressPlayback,
          timeLayout, titleContainer, tvSubTitle, tvTitle, videoControllerTimeCurrent,
          videoControllerTimeSeparator, videoControllerTimeTotal);
    }
    // The resource name has the form package:id/entry, for example package:id/btn_quality, and is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
