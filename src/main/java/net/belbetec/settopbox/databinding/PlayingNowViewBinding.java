/*
 * Wraps the playing_now_view layout in an object that exposes its root RelativeLayout plus a title
 * text, a video-name text and a poster image. Both inflate overloads build the view tree and hand
 * it to bind. bind looks the three children up in a fixed order and throws on the first one that
 * is absent, so a binding is only ever constructed with all of its fields set.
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

public final class PlayingNowViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view returned by getRoot; the other three fields are its
   * descendants, found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView playingNowTitle;

  @NonNull
  public final TextView playingNowVideoName;

  @NonNull
  public final ImageView playingNowVideoPoster;

  private PlayingNowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView playingNowTitle, @NonNull TextView playingNowVideoName,
      @NonNull ImageView playingNowVideoPoster) {
    this.rootView = rootView;
    this.playingNowTitle = playingNowTitle;
    this.playingNowVideoName = playingNowVideoName;
    this.playingNowVideoPoster = playingNowVideoPoster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static PlayingNowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build matching layout parameters, while
   * attaching is done separately with addView; passing attachToParent true therefore requires a
   * non-null parent.
   */
  @NonNull
  public static PlayingNowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playing_now_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id in lookup order. For example, if the
   * title is found but the video name is not, id still holds playing_now_video_name when the block
   * is left, so the message names that entry and the poster is never checked.
   */
  @NonNull
  public static PlayingNowViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.playing_now_title;
      TextView playingNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (playingNowTitle == null) {
        break missingId;
      }

      id = R.id.playing_now_video_name;
      TextView playingNowVideoName = ViewBindings.findChildViewById(rootView, id);
      if (playingNowVideoName == null) {
        break missingId;
      }

      id = R.id.playing_now_video_poster;
      ImageView playingNowVideoPoster = ViewBindings.findChildViewById(rootView, id);
      if (playingNowVideoPoster == null) {
        break missingId;
      }

      // The inflated root itself must be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new PlayingNowViewBinding((RelativeLayout) rootView, playingNowTitle,
          playingNowVideoName, playingNowVideoPoster);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
