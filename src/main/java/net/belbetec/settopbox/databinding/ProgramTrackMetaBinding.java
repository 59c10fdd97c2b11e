/*
 * Binds the program_track_meta layout to typed fields so its views are looked up once instead of
 * on every use. Either inflate method builds the view tree and passes it to bind, which finds
 * seven TextView children by ID under a LinearLayout root. It returns one object holding the root
 * and every child. If any child is absent, bind stops at the first missing ID and throws.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ProgramTrackMetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aspectRatio;

  @NonNull
  public final TextView audioChannel;

  @NonNull
  public final TextView closedCaption;

  @NonNull
  public final TextView contentRatings0;

  @NonNull
  public final TextView contentRatings1;

  @NonNull
  public final TextView contentRatings2;

  @NonNull
  public final TextView resolution;

  /**
   * Private, so instances come only from bind, which has already checked that every child is
   * non-null.
   */
  private ProgramTrackMetaBinding(@NonNull LinearLayout rootView, @NonNull TextView aspectRatio,
      @NonNull TextView audioChannel, @NonNull TextView closedCaption,
      @NonNull TextView contentRatings0, @NonNull TextView contentRatings1,
      @NonNull TextView contentRatings2, @NonNull TextView resolution) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.audioChannel = audioChannel;
    this.closedCaption = closedCaption;
    this.contentRatings0 = contentRatings0;
    this.contentRatings1 = contentRatings1;
    this.contentRatings2 = contentRatings2;
    this.resolution = resolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramTrackMetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramTrackMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so root is the layout's own
    // top view and never the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.program_track_meta, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramTrackMetaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing child. For example, if aspect_ratio is found but audio_channel is not, id holds
    // R.id.audio_channel.
    missingId: {
      id = R.id.aspect_ratio;
      TextView aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = R.id.audio_channel;
      TextView audioChannel = ViewBindings.findChildViewById(rootView, id);
      if (audioChannel == null) {
        break missingId;
      }

      id = R.id.closed_caption;
      TextView closedCaption = ViewBindings.findChildViewById(rootView, id);
      if (closedCaption == null) {
        break missingId;
      }

      id = R.id.content_ratings_0;
      TextView contentRatings0 = ViewBindings.findChildViewById(rootView, id);
      if (contentRatings0 == null) {
        break missingId;
      }

      id = R.id.content_ratings_1;
      TextView contentRatings1 = ViewBindings.findChildViewById(rootView, id);
      if (contentRatings1 == null) {
        break missingId;
      }

      id = R.id.content_ratings_2;
      TextView contentRatings2 = ViewBindings.findChildViewById(rootView, id);
      if (contentRatings2 == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ProgramTrackMetaBinding((LinearLayout) rootView, aspectRatio, audioChannel,
          closedCaption, contentRatings0, contentRatings1, contentRatings2, resolution);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
