/*
 * Adapts Leanback's untyped Presenter to settings cards of type T. The final framework callbacks
 * create a card through the subclass's onCreateView and wrap it in a ViewHolder. Binding casts the
 * item to Settings and the holder view to T, then passes both to the typed overloads. Subclasses
 * must supply creation and binding, while unbinding is an optional empty hook.
 */
package net.belbetec.settopbox.ui.settings;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import net.belbetec.settopbox.ui.settings.models.Settings;

public abstract class BaseSettingsCardPresenter<T extends BaseCardView> extends Presenter {

    private static final String TAG = "BaseItemCardPresenter";
    /**
     * Context given at construction, used for every card this presenter creates instead of the
     * parent ViewGroup's context.
     */
    private final Context context;

    public BaseSettingsCardPresenter(Context context) {
        this.context = context;
    }

    protected abstract T onCreateView(Context context);

    public Context getContext() {
        return context;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        T cardView = onCreateView(getContext());
        return new ViewHolder(cardView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Every item in an adapter using this presenter must be a Settings, or this cast throws
        // ClassCastException.
        onBindViewHolder((Settings) item, (T) viewHolder.view);
    }

    public abstract void onBindViewHolder(Settings item, T cardView);

    @SuppressWarnings("unchecked")
    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        // The cast holds because every holder's view was built by onCreateView as a T.
        onUnbindViewHolder((T) viewHolder.view);
    }

    public void onUnbindViewHolder(T cardView) {
    }
}
