/*
 * Binds the views of a playback fragment's layout to that fragment's fields and routes clicks on
 * ten controls to its handler methods, then undoes all of it on unbind. The constructor looks up
 * each view under the given source view and stores it in a field on the target. For each clickable
 * control it also keeps the view in a private field here, so that unbind can detach the listener
 * later. unbind is called once after construction; it clears every target field, removes every
 * listener and drops the target.
 */
package net.belbetec.settopbox.ui.playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

/**
 * Holding the fragment lets the click listeners and unbind reach it; unbind nulls it, and that
 * null also marks the binding as already cleared.
 */
public class VoDPlaybackFragment_ViewBinding implements Unbinder {
  private VoDPlaybackFragment target;

  /**
   * This and the nine view fields below hold the clickable views only so unbind can remove their
   * listeners; the last two, the seek buttons, have no matching field on the fragment.
   */
  private View view7f0b00b7;

  private View view7f0b00bd;

  private View view7f0b00b5;

  private View view7f0b00ae;

  private View view7f0b00ad;

  private View view7f0b00be;

  private View view7f0b00bc;

  private View view7f0b00af;

  private View view7f0b042a;

  private View view7f0b0429;

  /**
   * Every lookup is required: Butter Knife's Utils throws IllegalStateException, quoting the given
   * description, if the id is missing under source or the view has the wrong type. A layout change
   * that removes or retypes one of these views therefore fails here rather than later.
   */
  public VoDPlaybackFragment_ViewBinding(final VoDPlaybackFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_playback, "field 'progressBar'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    // For a view that is both a field and a click target, it is found once, cast for the fragment
    // field, and the uncast reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_play_pause_layout, "field 'layoutPlayPause' and method 'playPause'");
    target.layoutPlayPause = Utils.castView(view, R.id.btn_play_pause_layout, "field 'layoutPlayPause'", FrameLayout.class);
    view7f0b00b7 = view;
    // DebouncingOnClickListener suppresses a click that arrives right after another, so a quick
    // double press calls playPause only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPause();
      }
    });
    target.btnPlayPause = Utils.findRequiredViewAsType(source, R.id.btn_play_pause_image, "field 'btnPlayPause'", ImageView.class);
    target.fastRewind = Utils.findRequiredViewAsType(source, R.id.fast_rewind_label, "field 'fastRewind'", TextView.class);
    target.fastForward = Utils.findRequiredViewAsType(source, R.id.fast_forward_label, "field 'fastForward'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.video_controller_time_total, "field 'durationView'", TextView.class);
    target.timeSeparatorView = Utils.findRequiredViewAsType(source, R.id.video_controller_time_separator, "field 'timeSeparatorView'", TextView.class);
    target.currentTimeView = Utils.findRequiredViewAsType(source, R.id.video_controller_time_current, "field 'currentTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_play_next, "field 'btnPlayNext' and method 'playNextItem'");
    target.btnPlayNext = Utils.castView(view, R.id.btn_play_next, "field 'btnPlayNext'", FrameLayout.class);
    view7f0b00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playNextItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_prev, "field 'btnPlayPrev' and method 'playPrevItem'");
    target.btnPlayPrev = Utils.castView(view, R.id.btn_play_prev, "field 'btnPlayPrev'", FrameLayout.class);
    view7f0b00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPrevItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quality, "field 'btnQuality' and method 'openQualitySettings'");
    target.btnQuality = Utils.castView(view, R.id.btn_quality, "field 'btnQuality'", FrameLayout.class);
    view7f0b00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openQualitySettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio_track, "field 'btnAudioTrack' and method 'openAudioSettings'");
    target.btnAudioTrack = Utils.castView(view, R.id.btn_audio_track, "field 'btnAudioTrack'", FrameLayout.class);
    view7f0b00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAudioSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subtitles, "field 'btnSubtitles' and method 'openSubtitleSettings'");
    target.btnSubtitles = Utils.castView(view, R.id.btn_subtitles, "field 'btnSubtitles'", FrameLayout.class);
    view7f0b00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSubtitleSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ratio, "field 'btnRatio' and method 'openResizeSettings'");
    target.btnRatio = Utils.castView(view, R.id.btn_ratio, "field 'btnRatio'", FrameLayout.class);
    view7f0b00bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openResizeSettings();
      }
    });
    target.ivRatio = Utils.findRequiredViewAsType(source, R.id.iv_ratio, "field 'ivRatio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_player_stats, "field 'btnStatistics' and method 'togglePlayerStats'");
    target.btnStatistics = Utils.castView(view, R.id.btn_player_stats, "field 'btnStatistics'", FrameLayout.class);
    view7f0b00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.togglePlayerStats();
      }
    });
    target.playbackBar = Utils.findRequiredViewAsType(source, R.id.playback_bar, "field 'playbackBar'", RelativeLayout.class);
    // The seek buttons are wired only to handlers, so the fragment has no fields for them and only
    // this class keeps their references.
    view = Utils.findRequiredView(source, R.id.btn_seek_rewind, "method 'seekBack'");
    view7f0b042a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seekBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seek_forward, "method 'seekForward'");
    view7f0b0429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seekForward();
      }
    });
  }

  /**
   * A second call throws because target is already null. The reference is copied to a local first,
   * so the fragment's fields can still be cleared after this.target is reset.
   */
  @Override
  public void unbind() {
    VoDPlaybackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be collected while the fragment
    // lives on, and any later use of them fails with a NullPointerException.
    target.container = null;
    target.progressBar = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.layoutPlayPause = null;
    target.btnPlayPause = null;
    target.fastRewind = null;
    target.fastForward = null;
    target.durationView = null;
    target.timeSeparatorView = null;
    target.currentTimeView = null;
    target.btnPlayNext = null;
    target.btnPlayPrev = null;
    target.btnQuality = null;
    target.btnAudioTrack = null;
    target.btnSubtitles = null;
    target.btnRatio = null;
    target.ivRatio = null;
    target.btnStatistics = null;
    target.playbackBar = null;

    // Removing each listener stops a late click from calling into the fragment through the target
    // captured by the listener.
    view7f0b00b7.setOnClickListener(null);
    view7f0b00b7 = null;
    view7f0b00bd.setOnClickListener(null);
    view7f0b00bd = null;
    view7f0b00b5.setOnClickListener(null);
    view7f0b00b5 = null;
    view7f0b00ae.setOnClickListener(null);
    view7f0b00ae = null;
    view7f0b00ad.setOnClickListener(null);
    view7f0b00ad = null;
    view7f0b00be.setOnClickListener(null);
    view7f0b00be = null;
    view7f0b00bc.setOnClickListener(null);
    view7f0b00bc = null;
    view7f0b00af.setOnClickListener(null);
    view7f0b00af = null;
    view7f0b042a.setOnClickListener(null);
    view7f0b042a = null;
    view7f0b0429.setOnClickListener(null);
    view7f0b0429 = null;
  }
}
