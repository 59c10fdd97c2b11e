/*
 * Binds the fragment_controller_live layout to typed view references. inflate builds the view tree
 * from the layout resource, optionally attaches it to a parent, and hands the root to bind. bind
 * looks up each required child by id and returns a binding holding them, or throws naming the
 * first id it could not find. The root must be a DrawerLayout.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.LiveEPGExtendedView;

public final class FragmentControllerLiveBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerGenres;

  @NonNull
  public final FrameLayout genresContainer;

  @NonNull
  public final LiveEPGExtendedView liveEpgExtended;

  private FragmentControllerLiveBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerGenres, @NonNull FrameLayout genresContainer,
      @NonNull LiveEPGExtendedView liveEpgExtended) {
    this.rootView = rootView;
    this.drawerGenres = drawerGenres;
    this.genresContainer = genresContainer;
    this.liveEpgExtended = liveEpgExtended;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControllerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControllerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always happens through the explicit addView below, so a null parent with attachToParent true
    // fails at that call.
    View root = inflater.inflate(R.layout.fragment_controller_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControllerLiveBinding bind(@NonNull View rootView) {
    // There is no lookup for the drawer: the root itself is cast, so a root of any other type
    // fails here with ClassCastException before any child is checked.
    final DrawerLayout drawer = (DrawerLayout) rootView;

    // Holds the id of the lookup in progress, so after a break it names the absent view.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below. The return inside it
    // runs only when every required child is found.
    missingId: {
      id = R.id.genres_container;
      FrameLayout genresContainer = ViewBindings.findChildViewById(rootView, id);
      if (genresContainer == null) {
        break missingId;
      }

      id = R.id.live_epg_extended;
      LiveEPGExtendedView liveEpgExtended = ViewBindings.findChildViewById(rootView, id);
      if (liveEpgExtended == null) {
        break missingId;
      }

      return new FragmentControllerLiveBinding((DrawerLayout) rootView, drawer, genresContainer,
          liveEpgExtended);
    }
    // getResourceName yields a name of the form package:id/live_epg_extended for the message, and
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
