/*
 * Presents movie, series and VOD Items as MovieItemCardView cards. Binding and unbinding both go
 * through the one RequestManager the presenter holds, and the card is cleared before the base
 * unbind hook runs.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.MovieItemCardView;

public class MovieItemCardPresenter extends BaseItemCardPresenter<MovieItemCardView> {

    /**
     * Shared by every card from this presenter, and null when the selector had no manager.
     */
    private final RequestManager requestManager;

    public MovieItemCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected MovieItemCardView onCreateView(Context context) {
        return new MovieItemCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, MovieItemCardView view) {
        view.bind(item, requestManager);
    }

    @Override
    public void onUnbindViewHolder(MovieItemCardView view) {
        // The card releases its image before the base hook, which does nothing in
        // BaseItemCardPresenter.
        view.unbind(requestManager);
        super.onUnbindViewHolder(view);
    }
}
