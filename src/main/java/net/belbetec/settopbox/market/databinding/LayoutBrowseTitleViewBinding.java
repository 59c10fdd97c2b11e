/*
 * Places the views of layout_browse_title_view directly into a caller-supplied parent and binds
 * the login button, clock, inbox and search orbs, and user-name text found there. Unlike the other
 * inflate methods, this one always attaches and has no parent-less form. The parent then becomes
 * the binding's root. The bind method finds five children in a fixed order and throws, naming the
 * first missing one.
 */
package net.belbetec.settopbox.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.market.R;
import net.belbetec.settopbox.ui.widget.LocaleAwareTextClock2;

/**
 * rootView is the caller's container, not a view created by this layout, so it is typed as a plain
 * View.
 */
public final class LayoutBrowseTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LocaleAwareTextClock2 titleClock;

  @NonNull
  public final SearchOrbView titleInbox;

  @NonNull
  public final SearchOrbView titleOrb;

  @NonNull
  public final TextView titleUserName;

  private LayoutBrowseTitleViewBinding(@NonNull View rootView, @NonNull Button loginButton,
      @NonNull LocaleAwareTextClock2 titleClock, @NonNull SearchOrbView titleInbox,
      @NonNull SearchOrbView titleOrb, @NonNull TextView titleUserName) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.titleClock = titleClock;
    this.titleInbox = titleInbox;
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
    // A null parent is rejected before inflating, because the views would have nowhere to go and
    // bind would be handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the inflated views to parent, so bind
    // can find them under parent.
    inflater.inflate(R.layout.layout_browse_title_view, parent);
    // Binding parent rather than the inflated result makes getRoot return the caller's container.
    return bind(parent);
  }

  @NonNull
  public static LayoutBrowseTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups go loginButton, title_clock, title_inbox, title_orb, title_user_name. For example, a
    // layout lacking both orbs reports only title_inbox, since the search stops at the first miss.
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

      id = R.id.title_inbox;
      SearchOrbView titleInbox = ViewBindings.findChildViewById(rootView, id);
      if (titleInbox == null) {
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

      // No cast is applied to rootView, so any container holding the five ids can be bound.
      return new LayoutBrowseTitleViewBinding(rootView, loginButton, titleClock, titleInbox,
          titleOrb, titleUserName);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
