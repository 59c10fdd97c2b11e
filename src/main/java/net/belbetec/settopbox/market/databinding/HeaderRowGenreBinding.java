/*
 * Gives typed access to the icon, marker, separator and genre-name text view in the
 * header_row_genre layout. Both inflate overloads end in bind, and bind is the only path to the
 * private constructor. bind looks up the four children in a fixed order and stops at the first one
 * that is absent, so a layout missing several views reports only the earliest in that order. Each
 * binding is tied for its lifetime to the one LinearLayout tree it was built from.
 */
package net.belbetec.settopbox.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.market.R;

public final class HeaderRowGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View marker;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvLiveGenreName;

  /**
   * Each argument has already been checked non-null by bind, so the fields never hold null.
   */
  private HeaderRowGenreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull View marker, @NonNull View separator, @NonNull TextView tvLiveGenreName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.marker = marker;
    this.separator = separator;
    this.tvLiveGenreName = tvLiveGenreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which gives a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRowGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_row_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowGenreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups go iv_icon, marker, separator, tv_live_genre_name. With the icon and marker present
    // but the separator absent, id holds R.id.separator at the break.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_live_genre_name;
      TextView tvLiveGenreName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveGenreName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all four
      // lookups have succeeded.
      return new HeaderRowGenreBinding((LinearLayout) rootView, ivIcon, marker, separator,
          tvLiveGenreName);
    }
    // The numeric id becomes its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
