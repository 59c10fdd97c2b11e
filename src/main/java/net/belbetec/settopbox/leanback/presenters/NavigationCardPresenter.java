/*
 * Presents section Items, and any card type the selector does not recognise, as
 * NavigationItemCardView cards. Binding loads the item through the shared RequestManager, and
 * unbinding clears the card with the same manager before the base hook.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.NavigationItemCardView;

public class NavigationCardPresenter extends BaseItemCardPresenter<NavigationItemCardView> {

    /**
     * Passed to every navigation card. It may be null when the selector was built without a
     * manager.
     */
    private final RequestManager requestManager;

    public NavigationCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected NavigationItemCardView onCreateView(Context context) {
        return new NavigationItemCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, NavigationItemCardView view) {
        view.bind(item, requestManager);
    }

    @Override
    public void onUnbindViewHolder(NavigationItemCardView view) {
        // Releasing the card's image comes first; the base hook that follows is empty.
        view.unbind(requestManager);
        super.onUnbindViewHolder(view);
    }
}
