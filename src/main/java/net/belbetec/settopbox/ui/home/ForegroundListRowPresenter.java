/*
 * A list-row presenter that turns off leanback's default dimming on selection and its default row
 * shadow. When a row backed by a LazyLoadingArrayObjectAdapter is bound, it calls bind() on that
 * adapter. HomeFragment builds its rows with these adapters, with itself as their callback.
 */
package net.belbetec.settopbox.ui.home;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

public class ForegroundListRowPresenter extends ListRowPresenter {

    public ForegroundListRowPresenter() {}

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        return false;
    }

    @Override
    public boolean isUsingDefaultShadow() {
        return false;
    }
    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        // The base binding runs first, so the row view is bound before the adapter is told about
        // it; rows with other adapter types get no extra step.
        super.onBindRowViewHolder(holder, item);
        if (item instanceof ListRow) {
            ListRow listRow = (ListRow) item;
            if (listRow.getAdapter() instanceof LazyLoadingArrayObjectAdapter) {
                LazyLoadingArrayObjectAdapter adapter =
                        (LazyLoadingArrayObjectAdapter) listRow.getAdapter();
                adapter.bind();
            }
        }
    }

}
