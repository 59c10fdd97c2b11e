/*
 * Row adapter for a grid category whose items are filled in later. bind() asks the LazyCallback to
 * populate this adapter. The isLoaded flag, set only by callers, lets them skip categories already
 * filled.
 */
package net.belbetec.settopbox.ui.home;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import java.lang.ref.WeakReference;

import net.belbetec.api.response.screen.grid.GridCategory;

public class LazyLoadingArrayObjectAdapter extends ArrayObjectAdapter {

    private boolean isLoaded ;
    /**
     * Held weakly so the adapter does not keep its callback alive; once the callback is collected,
     * bind() does nothing.
     */
    private WeakReference<LazyCallback> lazyCallback;
    private GridCategory category;

    public LazyLoadingArrayObjectAdapter(PresenterSelector presenterSelector, LazyCallback callback, GridCategory category) {
        super(presenterSelector);
        isLoaded = false;
        lazyCallback = new WeakReference<>(callback);
        this.category = category;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void bind() {
        LazyCallback callback = lazyCallback.get();
        if (callback != null) {
            callback.onBind(this);
        }
    }

    public GridCategory getCategory() {
        return category;
    }

    public interface LazyCallback {
        void onBind(LazyLoadingArrayObjectAdapter currentAdapter);
    }
}
