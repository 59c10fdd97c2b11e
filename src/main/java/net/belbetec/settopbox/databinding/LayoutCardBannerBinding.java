/*
 * Builds a typed holder for the banner card layout, whose root is a RelativeLayout. Callers either
 * inflate the layout, optionally adding it to a parent, or pass an existing root to bind. Both
 * paths end in bind, which looks up seven required children by id in a fixed order and passes them
 * to the private constructor. Every field is final and set once, so each binding refers to the
 * views under a single root. Binding fails at the first id not found rather than returning a
 * partial object.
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
import net.belbetec.settopbox.advertising.home.HomeZoneTvAdVideoView;

public final class LayoutCardBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HomeZoneTvAdVideoView adViewHomeZone;

  @NonNull
  public final ImageView cardBannerImage;

  @NonNull
  public final ImageView cardBannerOverlay;

  @NonNull
  public final TextView cardBannerSubtitle;

  @NonNull
  public final TextView cardBannerTitle;

  @NonNull
  public final View highlightView;

  @NonNull
  public final RelativeLayout overlayContainer;

  private LayoutCardBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeZoneTvAdVideoView adViewHomeZone, @NonNull ImageView cardBannerImage,
      @NonNull ImageView cardBannerOverlay, @NonNull TextView cardBannerSubtitle,
      @NonNull TextView cardBannerTitle, @NonNull View highlightView,
      @NonNull RelativeLayout overlayContainer) {
    this.rootView = rootView;
    this.adViewHomeZone = adViewHomeZone;
    this.cardBannerImage = cardBannerImage;
    this.cardBannerOverlay = cardBannerOverlay;
    this.cardBannerSubtitle = cardBannerSubtitle;
    this.cardBannerTitle = cardBannerTitle;
    this.highlightView = highlightView;
    this.overlayContainer = overlayContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false gives the view parent's layout parameters without attaching it. The
    // optional addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardBannerBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block is the single exit for missing views: each failed lookup breaks out with
    // id set to the id it just tried. For example, if card_banner_title is absent, id equals
    // R.id.card_banner_title, and the four earlier lookups had already succeeded.
    missingId: {
      id = R.id.ad_view_home_zone;
      HomeZoneTvAdVideoView adViewHomeZone = ViewBindings.findChildViewById(rootView, id);
      if (adViewHomeZone == null) {
        break missingId;
      }

      id = R.id.card_banner_image;
      ImageView cardBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBannerImage == null) {
        break missingId;
      }

      id = R.id.card_banner_overlay;
      ImageView cardBannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardBannerOverlay == null) {
        break missingId;
      }

      id = R.id.card_banner_subtitle;
      TextView cardBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.card_banner_title;
      TextView cardBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardBannerTitle == null) {
        break missingId;
      }

      id = R.id.highlight_view;
      // Declared as a plain View, so a view of any class with this id is accepted.
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout, matching the type that getRoot
      // returns.
      return new LayoutCardBannerBinding((RelativeLayout) rootView, adViewHomeZone, cardBannerImage,
          cardBannerOverlay, cardBannerSubtitle, cardBannerTitle, highlightView, overlayContainer);
    }
    // Reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
