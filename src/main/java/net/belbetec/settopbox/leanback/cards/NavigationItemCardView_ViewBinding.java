/*
 * Sets and later nulls the single ImageView field of NavigationItemCardView. The two-argument
 * constructor looks up the icon by id in the given view tree and throws, naming the quoted field,
 * if it is absent or not an ImageView. unbind nulls the field and throws if called a second time.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class NavigationItemCardView_ViewBinding implements Unbinder {

    private NavigationItemCardView target;

    public NavigationItemCardView_ViewBinding(NavigationItemCardView target) {
        this(target, target);
    }

    public NavigationItemCardView_ViewBinding(NavigationItemCardView target, View view) {
        this.target = target;

        target.cardNavigationIcon = Utils.findRequiredViewAsType(view, R.id.card_navigation_icon, "field 'cardNavigationIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        NavigationItemCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardNavigationIcon = null;
    }
}
