/*
 * Binds the movie card layout, a CardView root with eight required views: lock and type icons, an
 * image, likes, views and title text, a progress bar and an info container. Both inflate overloads
 * end in bind, which looks up each id in a fixed order and then builds an immutable holder through
 * the private constructor. If any view is missing, binding throws a NullPointerException naming
 * the first id not found instead of returning a partial binding.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.NonOverlappingLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.belbetec.settopbox.R;

public final class LayoutCardMovieBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardMovieIconLock;

  @NonNull
  public final ImageView cardMovieIconType;

  @NonNull
  public final ImageView cardMovieImage;

  @NonNull
  public final TextView cardMovieLikesCount;

  @NonNull
  public final MaterialProgressBar cardMovieProgress;

  @NonNull
  public final TextView cardMovieTitle;

  @NonNull
  public final TextView cardMovieViewsCount;

  @NonNull
  public final NonOverlappingLinearLayout infoField;

  private LayoutCardMovieBinding(@NonNull CardView rootView,
      @NonNull ImageView cardMovieIconLock, @NonNull ImageView cardMovieIconType,
      @NonNull ImageView cardMovieImage, @NonNull TextView cardMovieLikesCount,
      @NonNull MaterialProgressBar cardMovieProgress, @NonNull TextView cardMovieTitle,
      @NonNull TextView cardMovieViewsCount, @NonNull NonOverlappingLinearLayout infoField) {
    this.rootView = rootView;
    this.cardMovieIconLock = cardMovieIconLock;
    this.cardMovieIconType = cardMovieIconType;
    this.cardMovieImage = cardMovieImage;
    this.cardMovieLikesCount = cardMovieLikesCount;
    this.cardMovieProgress = cardMovieProgress;
    this.cardMovieTitle = cardMovieTitle;
    this.cardMovieViewsCount = cardMovieViewsCount;
    this.infoField = infoField;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller is responsible for adding the card to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the card, so parent only supplies layout parameters.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_card_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMovieBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labeled block with id set to the lookup that failed. For example, if
    // card_movie_progress is absent, the exception names card_movie_progress, and the four earlier
    // views had already been found.
    missingId: {
      id = R.id.card_movie_icon_lock;
      ImageView cardMovieIconLock = ViewBindings.findChildViewById(rootView, id);
      if (cardMovieIconLock == null) {
        break missingId;
      }

      id = R.id.card_movie_icon_type;
      ImageView cardMovieIconType = ViewBindings.findChildViewById(rootView, id);
      if (cardMovieIconType == null) {
        break missingId;
      }

      id = R.id.card_movie_image;
      ImageView cardMovieImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMovieImage == null) {
        break missingId;
      }

      id = R.id.card_movie_likes_count;
      TextView cardMovieLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (cardMovieLikesCount == null) {
        break missingId;
      }

      id = R.id.card_movie_progress;
      MaterialProgressBar cardMovieProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardMovieProgress == null) {
        break missingId;
      }

      id = R.id.card_movie_title;
      TextView cardMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMovieTitle == null) {
        break missingId;
      }

      id = R.id.card_movie_views_count;
      TextView cardMovieViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (cardMovieViewsCount == null) {
        break missingId;
      }

      // The generic lookup is cast to NonOverlappingLinearLayout on assignment, so a view of
      // another class with this id throws a ClassCastException.
      id = R.id.info_field;
      NonOverlappingLinearLayout infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      // The cast requires a CardView root, which is the type that getRoot exposes.
      return new LayoutCardMovieBinding((CardView) rootView, cardMovieIconLock, cardMovieIconType,
          cardMovieImage, cardMovieLikesCount, cardMovieProgress, cardMovieTitle, cardMovieViewsCount,
          infoField);
    }
    // Reached only after a break; getResourceName makes the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
