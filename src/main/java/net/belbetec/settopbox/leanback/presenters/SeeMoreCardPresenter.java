/*
 * Presents "see more" cards by building a SeeMoreCardView for each slot and passing every bound
 * Item to it, along with one shared Glide RequestManager. The base class calls onCreateView. Bind
 * hands over the item, and unbind lets the card release its image load through the same manager
 * before the base class cleans up.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.SeeMoreCardView;

public class SeeMoreCardPresenter extends BaseItemCardPresenter<SeeMoreCardView> {

    private final RequestManager requestManager;

    public SeeMoreCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected SeeMoreCardView onCreateView(Context context) {
        return new SeeMoreCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, SeeMoreCardView cardView) {
        cardView.bind(item, requestManager);
    }

    @Override
    public void onUnbindViewHolder(SeeMoreCardView cardView) {
        cardView.unbind(requestManager);
        // The card unbinds with the request manager first, so its image request is released before
        // the base class finishes the unbind.
        super.onUnbindViewHolder(cardView);
    }
}
