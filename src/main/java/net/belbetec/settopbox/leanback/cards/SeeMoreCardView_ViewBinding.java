/*
 * Sets SeeMoreCardView's cardSeeMoreImage to the card_see_more_image view found in a source view.
 * unbind drops that reference again, and a binding can be cleared only once.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class SeeMoreCardView_ViewBinding implements Unbinder {
  private SeeMoreCardView target;

  public SeeMoreCardView_ViewBinding(SeeMoreCardView target) {
    // The card itself is the view that is searched.
    this(target, target);
  }

  public SeeMoreCardView_ViewBinding(SeeMoreCardView target, View source) {
    this.target = target;

    target.cardSeeMoreImage = Utils.findRequiredViewAsType(source, R.id.card_see_more_image, "field 'cardSeeMoreImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeeMoreCardView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSeeMoreImage = null;
  }
}
