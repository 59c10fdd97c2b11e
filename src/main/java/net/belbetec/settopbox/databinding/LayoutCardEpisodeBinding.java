/*
 * Gives typed access to the episode card layout: a CardView root with nine required children,
 * including a container, lock and type icons, an image, a progress bar and several text views.
 * inflate creates the layout, optionally adds it to a parent, and always goes through bind. bind
 * checks every id in a fixed order before calling the private constructor, so a binding exists
 * only when all nine views were found. The first missing id ends binding with a
 * NullPointerException naming it.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.NonOverlappingLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.belbetec.settopbox.R;

public final class LayoutCardEpisodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final ImageView cardEpisodeIconLock;

  @NonNull
  public final ImageView cardEpisodeIconType;

  @NonNull
  public final ImageView cardEpisodeImage;

  @NonNull
  public final TextView cardEpisodeLikesCount;

  @NonNull
  public final MaterialProgressBar cardEpisodeProgress;

  @NonNull
  public final TextView cardEpisodeTitle;

  @NonNull
  public final TextView cardEpisodeViewsCount;

  @NonNull
  public final NonOverlappingLinearLayout infoField;

  private LayoutCardEpisodeBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardContainer, @NonNull ImageView cardEpisodeIconLock,
      @NonNull ImageView cardEpisodeIconType, @NonNull ImageView cardEpisodeImage,
      @NonNull TextView cardEpisodeLikesCount, @NonNull MaterialProgressBar cardEpisodeProgress,
      @NonNull TextView cardEpisodeTitle, @NonNull TextView cardEpisodeViewsCount,
      @NonNull NonOverlappingLinearLayout infoField) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardEpisodeIconLock = cardEpisodeIconLock;
    this.cardEpisodeIconType = cardEpisodeIconType;
    this.cardEpisodeImage = cardEpisodeImage;
    this.cardEpisodeLikesCount = cardEpisodeLikesCount;
    this.cardEpisodeProgress = cardEpisodeProgress;
    this.cardEpisodeTitle = cardEpisodeTitle;
    this.cardEpisodeViewsCount = cardEpisodeViewsCount;
    this.infoField = infoField;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the card gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent only supplies layout parameters.
    // Attachment is done below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it identifies the first view not found.
    // The views checked before it had already been found.
    missingId: {
      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_episode_icon_lock;
      ImageView cardEpisodeIconLock = ViewBindings.findChildViewById(rootView, id);
      if (cardEpisodeIconLock == null) {
        break missingId;
      }

      id = R.id.card_episode_icon_type;
      ImageView cardEpisodeIconType = ViewBindings.findChildViewById(rootView, id);
      if (cardEpisodeIconType == null) {
        break missingId;
      }

      id = R.id.card_episode_image;
      ImageView cardEpisodeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardEpisodeImage == null) {
        break missingId;
      }

      id = R.id.card_episode_likes_count;
      TextView cardEpisodeLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (cardEpisodeLikesCount == null) {
        break missingId;
      }

      id = R.id.card_episode_progress;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class with this id fails here with a ClassCastException.
      MaterialProgressBar cardEpisodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardEpisodeProgress == null) {
        break missingId;
      }

      id = R.id.card_episode_title;
      TextView cardEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.card_episode_views_count;
      TextView cardEpisodeViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (cardEpisodeViewsCount == null) {
        break missingId;
      }

      id = R.id.info_field;
      // info_field uses the same R.id constant as in the movie card layout, because resource ids
      // are shared across the app.
      NonOverlappingLinearLayout infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      // Casting the root to CardView matches getRoot's return type and fails if the layout root is
      // anything else.
      return new LayoutCardEpisodeBinding((CardView) rootView, cardContainer, cardEpisodeIconLock,
          cardEpisodeIconType, cardEpisodeImage, cardEpisodeLikesCount, cardEpisodeProgress,
          cardEpisodeTitle, cardEpisodeViewsCount, infoField);
    }
    // Only reachable through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
