/*
 * Binds and unbinds the five view fields of PromotedItemCardView. The two-argument constructor is
 * reached through ButterKnife.bind on the card. It finds each id in the given view and casts it,
 * throwing with the quoted field name when the view is absent or of another class. unbind nulls
 * the same five fields and throws if the bindings were already cleared.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class PromotedItemCardView_ViewBinding implements Unbinder {

    private PromotedItemCardView target;

    public PromotedItemCardView_ViewBinding(PromotedItemCardView target) {
        // Uses the card itself as the view to search.
        this(target, target);
    }

    public PromotedItemCardView_ViewBinding(PromotedItemCardView target, View view) {
        this.target = target;

        target.cardPromotedPoster = Utils.findRequiredViewAsType(view, R.id.card_promoted_poster, "field 'cardPromotedPoster'", ImageView.class);
        target.cardPromotedTitle = Utils.findRequiredViewAsType(view, R.id.card_promoted_title, "field 'cardPromotedTitle'", TextView.class);
        target.cardPromotedText = Utils.findRequiredViewAsType(view, R.id.card_promoted_text, "field 'cardPromotedText'", TextView.class);
        target.cardPromotedIconLock = Utils.findRequiredViewAsType(view, R.id.card_promoted_icon_lock, "field 'cardPromotedIconLock'", ImageView.class);
        target.cardPromotedIconType = Utils.findRequiredViewAsType(view, R.id.card_promoted_icon_type, "field 'cardPromotedIconType'", ImageView.class);
    }

    @Override
    public void unbind() {
        PromotedItemCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardPromotedPoster = null;
        target.cardPromotedTitle = null;
        target.cardPromotedText = null;
        target.cardPromotedIconLock = null;
        target.cardPromotedIconType = null;
    }
}
