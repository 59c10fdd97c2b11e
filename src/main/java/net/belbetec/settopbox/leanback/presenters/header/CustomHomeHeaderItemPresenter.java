/*
 * Extends the home header presenter for home-screen PageRows and accepts a HeadersStateProvider
 * and a Context alongside the parent's inputs. Binding delegates all icon, label and focus setup
 * to HomeHeaderItemPresenter, then sets the header view focusable again. HeadersStateProvider lets
 * a host report whether the headers panel is showing and which header position is selected.
 */
package net.belbetec.settopbox.leanback.presenters.header;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.RequestManager;

import java.util.List;

import net.belbetec.api.response.screen.Screen;

public class CustomHomeHeaderItemPresenter extends HomeHeaderItemPresenter {

    private Context context;
    private HeadersStateProvider headersStateProvider;

    public CustomHomeHeaderItemPresenter(List<Screen> items,
                                         VerticalGridView verticalGridView,
                                         RequestManager requestManager,
                                         HeadersStateProvider headersStateProvider, Context context) {
        super(items, verticalGridView, requestManager);
        this.headersStateProvider = headersStateProvider;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The parent casts the item to PageRow and indexes the Screen list by header id, so the
        // same preconditions hold here.
        super.onBindViewHolder(viewHolder, item);

        ((PageRow) item).getHeaderItem();
        View headerRowView = viewHolder.view;
        headerRowView.setFocusable(true);
    }

    /**
     * Implemented by the host to report whether headers are visible and which header position is
     * selected.
     */
    public interface HeadersStateProvider {
        boolean isShowingHeaders();

        int getSelectedHeaderPosition();
    }
}
