/*
 * Presents live Items as LiveItemCardView cards. Each card is bound to an Item with the shared
 * RequestManager, and unbinding clears the card with that manager before the empty base hook runs.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.LiveItemCardView;

public class LiveItemCardPresenter extends BaseItemCardPresenter<LiveItemCardView> {

    private final RequestManager requestManager;

    public LiveItemCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected LiveItemCardView onCreateView(Context context) {
        // getContext() is the same context the base class passes in as the parameter.
        return new LiveItemCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Item item, LiveItemCardView view) {
        view.bind(item, requestManager);
    }

    @Override
    public void onUnbindViewHolder(LiveItemCardView view) {
        // Clears the card with the same manager that loaded it, before the base hook.
        view.unbind(requestManager);
        super.onUnbindViewHolder(view);
    }
}
