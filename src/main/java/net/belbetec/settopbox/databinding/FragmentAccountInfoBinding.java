/*
 * Binds R.layout.fragment_account_info: a RelativeLayout root with a TextView, an ImageView and a
 * RecyclerView, all required. inflate builds the tree from the layout resource, adds it to the
 * parent on request, and passes it to bind. bind finds the three children by id in a fixed order.
 * It returns a binding only if all three are found; otherwise it throws a NullPointerException
 * naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentAccountInfoBinding implements ViewBinding {
  /**
   * Set once by the constructor and returned by getRoot; the three public fields sit beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentAccountInfoAppVersion;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerAccountInfo;

  private FragmentAccountInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentAccountInfoAppVersion, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerAccountInfo) {
    this.rootView = rootView;
    this.fragmentAccountInfoAppVersion = fragmentAccountInfoAppVersion;
    this.icon = icon;
    this.recyclerAccountInfo = recyclerAccountInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without adding it; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so a break leaves it naming the absent view;
    // with both icon and recycler missing, only the icon id is reported.
    missingId: {
      id = R.id.fragment_account_info_app_version;
      TextView fragmentAccountInfoAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountInfoAppVersion == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler_account_info;
      // The result is cast to RecyclerView on assignment, so a view of another type under this id
      // throws ClassCastException instead of breaking out.
      RecyclerView recyclerAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAccountInfo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentAccountInfoBinding((RelativeLayout) rootView,
          fragmentAccountInfoAppVersion, icon, recyclerAccountInfo);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
