/*
 * Turns the untyped leanback Presenter callbacks into typed ones. onCreateViewHolder wraps the
 * card returned by onCreateView in a plain ViewHolder. The final bind and unbind overrides cast
 * the item to Item and the view to T, then call the subclass hooks. Subclasses must supply the
 * card and the binding; the unbind hook is optional.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import net.belbetec.api.response.common.Item;

public abstract class BaseItemCardPresenter<T extends BaseCardView> extends Presenter {

    private static final String TAG = "BaseItemCardPresenter";

    private final Context context;

    public BaseItemCardPresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The stored context is passed on, not the parent ViewGroup's context.
        T cardView = onCreateView(getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        //noinspection unchecked
        onBindViewHolder((Item) item, (T) viewHolder.view);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        //noinspection unchecked
        onUnbindViewHolder((T) viewHolder.view);
    }

    protected abstract T onCreateView(Context context);

    public abstract void onBindViewHolder(Item item, T view);

    /**
     * Does nothing by default, so subclasses that have nothing to release can leave it out.
     */
    public void onUnbindViewHolder(T view) {}
}
