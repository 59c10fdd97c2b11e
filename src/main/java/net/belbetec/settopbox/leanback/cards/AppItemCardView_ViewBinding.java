/*
 * Wires AppItemCardView's posterView to the card_app_icon view and clears it again on unbind. The
 * one-argument constructor searches the card itself, and findRequiredViewAsType fails when the id
 * is missing or the view has another type.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class AppItemCardView_ViewBinding implements Unbinder {
    private AppItemCardView target;

    public AppItemCardView_ViewBinding(AppItemCardView target) {
        this(target, target);
    }

    public AppItemCardView_ViewBinding(AppItemCardView target, View source) {
        this.target = target;

        target.posterView = Utils.findRequiredViewAsType(source, R.id.card_app_icon, "field 'posterView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppItemCardView target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.posterView = null;
    }
}
