/*
 * Wraps the layout_browse_title layout, whose root is itself a MarketCustomTitleView, so it does
 * no child lookups. The getRoot method and the browseTitleGroup field return the same object. The
 * bind method therefore fails only on a null or wrongly typed root, never on a missing child.
 */
package net.belbetec.settopbox.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.belbetec.settopbox.market.R;
import net.belbetec.settopbox.ui.widget.MarketCustomTitleView;

public final class LayoutBrowseTitleBinding implements ViewBinding {
  @NonNull
  private final MarketCustomTitleView rootView;

  @NonNull
  public final MarketCustomTitleView browseTitleGroup;

  private LayoutBrowseTitleBinding(@NonNull MarketCustomTitleView rootView,
      @NonNull MarketCustomTitleView browseTitleGroup) {
    this.rootView = rootView;
    this.browseTitleGroup = browseTitleGroup;
  }

  @Override
  @NonNull
  public MarketCustomTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrowseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_browse_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrowseTitleBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title group is the root view itself, so it is cast instead of searched for by id.
    MarketCustomTitleView browseTitleGroup = (MarketCustomTitleView) rootView;

    return new LayoutBrowseTitleBinding((MarketCustomTitleView) rootView, browseTitleGroup);
  }
}
