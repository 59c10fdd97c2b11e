/*
 * Presents banner Items as BannerItemCardView cards. Each card is bound to its Item and unbound
 * with the one RequestManager the presenter holds, and the card's own unbind runs before the base
 * hook.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.BannerItemCardView;

public class BannerCardPresenter extends BaseItemCardPresenter<BannerItemCardView> {

    /**
     * Shared by every banner card from this presenter. It may be null when the selector that built
     * the presenter had none.
     */
    private final RequestManager requestManager;

    public BannerCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected BannerItemCardView onCreateView(Context context) {
        return new BannerItemCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, BannerItemCardView view) {
        view.bind(item, requestManager);
    }

    @Override
    public void onUnbindViewHolder(BannerItemCardView view) {
        // The card releases its image before the empty base hook runs.
        view.unbind(requestManager);
        super.onUnbindViewHolder(view);
    }
}
