/*
 * Shows a fixed placeholder card. The view is built from its layout alone, so binding ignores the
 * Item and there is nothing to unbind.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.leanback.cards.DataIsNotAvailableCardView;

public class DataIsNotAvailableCardPresenter extends BaseItemCardPresenter<DataIsNotAvailableCardView> {

    public DataIsNotAvailableCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected DataIsNotAvailableCardView onCreateView(Context context) {
        return new DataIsNotAvailableCardView(context);
    }

    @Override
    public void onBindViewHolder(Item item, DataIsNotAvailableCardView view) {
        // Here we need only layout
    }

}
