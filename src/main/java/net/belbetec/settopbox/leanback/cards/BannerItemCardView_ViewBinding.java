/*
 * Assigns BannerItemCardView's six view fields from their layout ids and sets them all to null on
 * unbind. Each lookup is required, so binding fails if the layout lacks any of the ids or holds a
 * view of another type. highlightView is looked up without a type check because the card holds it
 * as a plain View. unbind may be called only once.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.advertising.home.HomeZoneTvAdVideoView;

public class BannerItemCardView_ViewBinding implements Unbinder {
    private BannerItemCardView target;

    /**
     * Uses the card itself as the view to search.
     */
    public BannerItemCardView_ViewBinding(BannerItemCardView target) {
        this(target, target);
    }

    public BannerItemCardView_ViewBinding(BannerItemCardView target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.card_banner_image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.card_banner_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.card_banner_subtitle, "field 'subtitle'", TextView.class);
        target.overlay = Utils.findRequiredViewAsType(source, R.id.card_banner_overlay, "field 'overlay'", ImageView.class);
        target.adVideoView = Utils.findRequiredViewAsType(source, R.id.ad_view_home_zone, "field 'adVideoView'", HomeZoneTvAdVideoView.class);
        target.highlightView = Utils.findRequiredView(source, R.id.highlight_view, "field 'highlightView'");
    }

    @Override
    public void unbind() {
        BannerItemCardView target = this.target;
        // Clearing twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.subtitle = null;
        target.overlay = null;
        target.adVideoView = null;
        target.highlightView = null;
    }
}
