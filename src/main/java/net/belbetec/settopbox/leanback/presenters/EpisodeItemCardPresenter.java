/*
 * Presents episode Items as EpisodeItemCardView cards. Binding loads the item through the shared
 * RequestManager and also marks see-more items. Unbinding clears the card with the same manager
 * before the base hook runs.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.EpisodeItemCardView;

public class EpisodeItemCardPresenter extends BaseItemCardPresenter<EpisodeItemCardView> {

    private final RequestManager requestManager;

    public EpisodeItemCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected EpisodeItemCardView onCreateView(Context context) {
        return new EpisodeItemCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, EpisodeItemCardView view) {
        view.bind(item, requestManager);
        // setSeeMore runs only for see-more items and only after bind, so it is applied on top of
        // what bind has set.
        if (item.isSeeMoreItem()) {
            view.setSeeMore();
        }
    }

    @Override
    public void onUnbindViewHolder(EpisodeItemCardView view) {
        // The card is cleared with the same manager that loaded it.
        view.unbind(requestManager);
        super.onUnbindViewHolder(view);
    }
}
