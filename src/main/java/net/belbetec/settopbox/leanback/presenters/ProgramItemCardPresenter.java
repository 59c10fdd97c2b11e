/*
 * Presents EPG programme Items as ProgramItemCardView cards. Each card is bound with the shared
 * RequestManager and, on unbind, cleared with that manager before the base hook runs.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.ProgramItemCardView;

public class ProgramItemCardPresenter extends BaseItemCardPresenter<ProgramItemCardView> {

    /**
     * One manager serves every programme card. It may be null when the selector that created this
     * presenter had none.
     */
    private final RequestManager requestManager;

    public ProgramItemCardPresenter(Context context, RequestManager requestManager) {
        super(context);
        this.requestManager = requestManager;
    }

    @Override
    protected ProgramItemCardView onCreateView(Context context) {
        return new ProgramItemCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, ProgramItemCardView view) {
        view.bind(item, requestManager);
    }

    @Override
    public void onUnbindViewHolder(ProgramItemCardView view) {
        // The card is cleared with the manager that loaded it, and then the empty base hook runs.
        view.unbind(requestManager);
        super.onUnbindViewHolder(view);
    }
}
