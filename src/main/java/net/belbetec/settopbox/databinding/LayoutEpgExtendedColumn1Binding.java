/*
 * Binds a RelativeLayout-rooted layout with four required children: a nested RelativeLayout, an
 * image and two text views. inflate creates the tree from the layout resource without attaching
 * it, adds it to the parent on request, and returns the result of bind. bind looks up the children
 * in a fixed order and builds the holder only once every one is found. The first absent id is
 * named in a NullPointerException, so a renamed or removed child fails at bind.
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

public final class LayoutEpgExtendedColumn1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout, separate from the root; both share the RelativeLayout type, so this
   * field and getRoot refer to different views.
   */
  @NonNull
  public final RelativeLayout btnFavorites;

  @NonNull
  public final ImageView ivChannelBadge;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvFavorites;

  private LayoutEpgExtendedColumn1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFavorites, @NonNull ImageView ivChannelBadge,
      @NonNull TextView tvChannelNumber, @NonNull TextView tvFavorites) {
    this.rootView = rootView;
    this.btnFavorites = btnFavorites;
    this.ivChannelBadge = ivChannelBadge;
    this.tvChannelNumber = tvChannelNumber;
    this.tvFavorites = tvFavorites;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpgExtendedColumn1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpgExtendedColumn1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets layout attributes resolve against it while keeping the
    // returned view as the inflated root.
    View root = inflater.inflate(R.layout.layout_epg_extended_column_1, parent, false);
    // parent must be non-null whenever attachment is requested, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only tv_favorites is absent, the first three lookups succeed, the error names
   * tv_favorites, and no holder is created.
   */
  @NonNull
  public static LayoutEpgExtendedColumn1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_favorites;
      RelativeLayout btnFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorites == null) {
        break missingId;
      }

      id = R.id.iv_channel_badge;
      ImageView ivChannelBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelBadge == null) {
        break missingId;
      }

      id = R.id.tv_channel_number;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tv_favorites;
      TextView tvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorites == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutEpgExtendedColumn1Binding((RelativeLayout) rootView, btnFavorites,
          ivChannelBadge, tvChannelNumber, tvFavorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
