/*
 * Binds the three text views and the progress bar of a NextEpisodeFragment and wires the
 * play-next, cancel and play-again actions to its methods through debounced click listeners.
 * unbind clears the fields and detaches those listeners, and a second call throws.
 */
package net.belbetec.settopbox.ui.playback;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class NextEpisodeFragment_ViewBinding implements Unbinder {
  private NextEpisodeFragment target;

  /**
   * The action views have no fragment fields, so they are held only here for unbind to detach
   * their listeners.
   */
  private View playNextView;
  private View cancelView;
  private View playAgainView;

  public NextEpisodeFragment_ViewBinding(final NextEpisodeFragment target, View source) {
    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next_title, "field 'tvNext'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current_title, "field 'tvCurrent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    View view;
    // Looked up by id only for the click; the description names the method for the error raised if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.action_play_next, "method 'playNext'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_play_again, "method 'playAgain'");
    playAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAgain();
      }
    });
  }

  @Override
  public void unbind() {
    NextEpisodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing, so a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.tvNext = null;
    target.tvCancel = null;
    target.tvCurrent = null;
    target.progressBar = null;

    playNextView.setOnClickListener(null);
    playNextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    playAgainView.setOnClickListener(null);
    playAgainView = null;
  }
}
