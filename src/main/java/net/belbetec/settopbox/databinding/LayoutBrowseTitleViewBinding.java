/*
 * Gives typed access to the five views of the browse title layout. inflate puts the layout's views
 * directly into a parent the caller supplies. bind then finds each required child by id under that
 * parent, and the parent itself becomes the root. If any lookup fails, binding stops with a
 * NullPointerException, so a half-filled binding is never returned.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.widget.LocaleAwareTextClock2;

public final class LayoutBrowseTitleViewBinding implements ViewBinding {
  /**
   * Holds the view that bind was given. After inflate this is the parent container, not a newly
   * inflated view, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LocaleAwareTextClock2 titleClock;

  @NonNull
  public final ImageView titleNetworkState;

  @NonNull
  public final SearchOrbView titleOrb;

  @NonNull
  public final TextView titleUserName;

  private LayoutBrowseTitleViewBinding(@NonNull View rootView, @NonNull Button loginButton,
      @NonNull LocaleAwareTextClock2 titleClock, @NonNull ImageView titleNetworkState,
      @NonNull SearchOrbView titleOrb, @NonNull TextView titleUserName) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.titleClock = titleClock;
    this.titleNetworkState = titleNetworkState;
    this.titleOrb = titleOrb;
    this.titleUserName = titleUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowseTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null, because the layout is inflated into it and then bound through it.
    // A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When given a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // that root. That is why bind receives parent and the return value is ignored.
    inflater.inflate(R.layout.layout_browse_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBrowseTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break id holds the first id that was not found.
    // For example, if title_orb is missing, the message names title_orb.
    missingId: {
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.title_clock;
      LocaleAwareTextClock2 titleClock = ViewBindings.findChildViewById(rootView, id);
      if (titleClock == null) {
        break missingId;
      }

      id = R.id.title_network_state;
      ImageView titleNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (titleNetworkState == null) {
        break missingId;
      }

      id = R.id.title_orb;
      SearchOrbView titleOrb = ViewBindings.findChildViewById(rootView, id);
      if (titleOrb == null) {
        break missingId;
      }

      id = R.id.title_user_name;
      TextView titleUserName = ViewBindings.findChildViewById(rootView, id);
      if (titleUserName == null) {
        break missingId;
      }

      return new LayoutBrowseTitleViewBinding(rootView, loginButton, titleClock, titleNetworkState,
          titleOrb, titleUserName);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
