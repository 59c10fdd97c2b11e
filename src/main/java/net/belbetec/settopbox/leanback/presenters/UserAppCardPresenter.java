/*
 * Shows installed apps as UserAppCardView cards, one per ResolveInfo item.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import net.belbetec.settopbox.leanback.cards.UserAppCardView;

public class UserAppCardPresenter extends Presenter {

    private final Context context;

    public UserAppCardPresenter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new UserAppCardView(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        UserAppCardView cardView = (UserAppCardView) viewHolder.view;
        // Every item passed in must be a ResolveInfo, or this cast throws ClassCastException.
        cardView.bind((ResolveInfo) item);
    }

    /**
     * Unbind does nothing, so a recycled card keeps its old app data until the next bind replaces
     * it.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
