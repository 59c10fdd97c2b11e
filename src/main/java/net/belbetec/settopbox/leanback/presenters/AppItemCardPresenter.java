/*
 * Presents Items as AppItemCardView cards. Each card is built with the presenter's context, bound
 * to an Item with the shared RequestManager, and unbound with that same manager before the base
 * unbind hook runs.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.AppItemCardView;

public class AppItemCardPresenter extends BaseItemCardPresenter<AppItemCardView> {

    /**
     * Every card created here loads and clears images through this one manager. It is null when
     * the presenter comes from ItemCardPresenterSelector's single-argument constructor.
     */
    private final RequestManager requestManager;

    public AppItemCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected AppItemCardView onCreateView(Context context) {
        return new AppItemCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, AppItemCardView view) {
        view.bind(item, requestManager);
    }

    @Override
    public void onUnbindViewHolder(AppItemCardView view) {
        // The card releases its image first; the base hook that follows does nothing in
        // BaseItemCardPresenter.
        view.unbind(requestManager);
        super.onUnbindViewHolder(view);
    }
}
