/*
 * Presents promoted VOD and episode Items as PromotedItemCardView cards. Binding and unbinding
 * both use the one RequestManager this presenter holds, and the card is cleared before the base
 * unbind hook runs.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.PromotedItemCardView;

public class PromotedItemCardPresenter extends BaseItemCardPresenter<PromotedItemCardView> {

    /**
     * Shared by all promoted cards from this presenter. It is null when the selector was built
     * with its single-argument constructor.
     */
    private final RequestManager requestManager;

    public PromotedItemCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected PromotedItemCardView onCreateView(Context context) {
        return new PromotedItemCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, PromotedItemCardView view) {
        view.bind(item, requestManager);
    }

    @Override
    public void onUnbindViewHolder(PromotedItemCardView view) {
        // The card releases its image before the base hook, which does nothing in
        // BaseItemCardPresenter.
        view.unbind(requestManager);
        super.onUnbindViewHolder(view);
    }

}
