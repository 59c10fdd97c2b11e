/*
 * Fills PlayingNowView's three view fields from a source view by id and clears them again on
 * unbind.
 */
package net.belbetec.settopbox.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class PlayingNowView_ViewBinding implements Unbinder {
  private PlayingNowView target;

  public PlayingNowView_ViewBinding(PlayingNowView target) {
    // Uses the view itself as the place to look the children up.
    this(target, target);
  }

  public PlayingNowView_ViewBinding(PlayingNowView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, naming the field in
    // the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.playing_now_title, "field 'titleView'", TextView.class);
    target.videoNameView = Utils.findRequiredViewAsType(source, R.id.playing_now_video_name, "field 'videoNameView'", TextView.class);
    target.videoPosterView = Utils.findRequiredViewAsType(source, R.id.playing_now_video_poster, "field 'videoPosterView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayingNowView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.videoNameView = null;
    target.videoPosterView = null;
  }
}
