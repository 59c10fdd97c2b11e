/*
 * Looks up UserAppCardView's posterView as the card_app_icon view in a source view and stores it
 * in that field. unbind clears the field and may be called only once.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class UserAppCardView_ViewBinding implements Unbinder {
  private UserAppCardView target;

  public UserAppCardView_ViewBinding(UserAppCardView target) {
    // The card itself is the view that is searched.
    this(target, target);
  }

  public UserAppCardView_ViewBinding(UserAppCardView target, View source) {
    this.target = target;

    target.posterView = Utils.findRequiredViewAsType(source, R.id.card_app_icon, "field 'posterView'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserAppCardView target = this.target;
    // Fails when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterView = null;
  }
}
