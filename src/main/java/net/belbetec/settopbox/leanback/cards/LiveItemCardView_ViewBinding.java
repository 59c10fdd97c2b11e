/*
 * Fills and later empties the five view fields of LiveItemCardView by looking up each id in a view
 * tree. The card's ButterKnife.bind(this, this) call reaches the two-argument constructor. The
 * instance it returns is kept as the card's unbinder and nulls the fields when unbind runs; a
 * second unbind throws because target is already null.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class LiveItemCardView_ViewBinding implements Unbinder {

    private LiveItemCardView target;

    public LiveItemCardView_ViewBinding(LiveItemCardView target) {
        this(target, target);
    }

    public LiveItemCardView_ViewBinding(LiveItemCardView target, View view) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the layout lacks that id or
        // holds a view of another class there.
        target.cardChannelImage = Utils.findRequiredViewAsType(view, R.id.card_channel_image, "field 'cardChannelImage'", ImageView.class);
        target.cardChannelTitle = Utils.findRequiredViewAsType(view, R.id.card_channel_title, "field 'cardChannelTitle'", TextView.class);
        target.cardChannelId = Utils.findRequiredViewAsType(view, R.id.card_channel_id, "field 'cardChannelId'", TextView.class);
        target.cardChannelIconType = Utils.findRequiredViewAsType(view, R.id.card_channel_icon_type, "field 'cardChannelIconType'", ImageView.class);
        target.cardChannelIconLock = Utils.findRequiredViewAsType(view, R.id.card_channel_icon_lock, "field 'cardChannelIconLock'", ImageView.class);
    }

    @Override
    public void unbind() {
        LiveItemCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardChannelImage = null;
        target.cardChannelTitle = null;
        target.cardChannelId = null;
        target.cardChannelIconType = null;
        target.cardChannelIconLock = null;
    }
}
