/*
 * Presents home-screen headers as an icon and a label. Each PageRow's header id is used as an
 * index into the Screen list given to the constructor. An icon is taken from a local drawable when
 * HomeHeaderItemImageSelector returns one. Otherwise ImageLoader fetches the screen's icon. Focus
 * changes reach onViewFocused in two ways: through CustomFocusHighlightHelper, registered on the
 * grid in the constructor, and through a focus-change listener set on each bound view. That method
 * bolds the label, marks the view selected and, when a SearchOrbListener is set, asks for the
 * search orb to be shown.
 */
package net.belbetec.settopbox.leanback.presenters.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.home.HomeHeaderItemImageSelector;
import net.belbetec.settopbox.utils.CustomFocusHighlightHelper;
import net.belbetec.settopbox.utils.ImageLoader;

public class HomeHeaderItemPresenter extends RowHeaderPresenter implements
        CustomFocusHighlightHelper.OnFocusListener {

    private final List<Screen> items;
    private final RequestManager requestManager;

    @Nullable
    private SearchOrbListener searchOrbListener;

    public HomeHeaderItemPresenter(List<Screen> items, VerticalGridView verticalGridView, RequestManager requestManager) {
        CustomFocusHighlightHelper customFocusHighlightHelper = new CustomFocusHighlightHelper();
        customFocusHighlightHelper.setupHeaderItemFocusHighlight(verticalGridView, false, this);

        this.items = items;
        this.requestManager = requestManager;
    }

    @Override
    public RowHeaderPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.header_row_icon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a PageRow; a plain Row would throw ClassCastException here.
        HeaderItem headerItem = ((PageRow) item).getHeaderItem();
        View view = viewHolder.view;
        view.setFocusable(true);

        ImageView imageView = view.findViewById(R.id.header_icon);
        // Header views are recycled, so any Glide load still pending from an earlier bind is
        // cleared. Otherwise a late image could overwrite this header's icon.
        Glide.with(imageView.getContext()).clear(imageView);
        setHeaderIcon(imageView, headerItem.getId());

        TextView label = view.findViewById(R.id.header_label);
        label.setText(headerItem.getName());

        // Alpha is reset to 1 on every bind because onSelectLevelChanged below does nothing, so
        // nothing else restores it on a recycled view.
        viewHolder.view.setAlpha(1f);
        // Setting a listener directly on the view also sends plain focus changes to onViewFocused,
        // along with the highlight helper's callbacks.
        view.setOnFocusChangeListener(this::onViewFocused);
    }

    private void setHeaderIcon(ImageView imageView, long id) {
        // The header id is narrowed to int and used as a list index. Ids must therefore run from 0
        // to items.size()-1, or get throws IndexOutOfBoundsException. For example, id 2 selects
        // the third Screen.
        Screen screen = items.get((int) id);
        int imageResource = HomeHeaderItemImageSelector.getImageResource(screen);
        // -1 from the selector means no bundled drawable exists for this screen, so the icon is
        // loaded from the screen's icon value instead.
        if (imageResource != -1) {
            imageView.setImageResource(imageResource);
        } else {
            ImageLoader.loadHeaderIcon(imageView, screen.getIcon());
        }
    }

    public void setSearchOrbListener(@NonNull SearchOrbListener searchOrbListener) {
        this.searchOrbListener = searchOrbListener;
    }

    /**
     * The empty override skips the base class's select-level alpha changes, leaving the alpha set
     * during bind.
     */
    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder holder) {
    }

    @Override
    public void onViewFocused(View view, boolean hasFocus) {
        TextView label = view.findViewById(R.id.header_label);
        HeaderLabelTypefaceHelper.applyFont(label, hasFocus);

        // Selected state follows focus, so selector drawables in the header layout can change with
        // focus.
        view.setSelected(hasFocus);

        // showSearchOrb is called on focus gain and on focus loss alike; the listener is optional
        // and may stay null.
        if (searchOrbListener != null) {
            searchOrbListener.showSearchOrb();
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // no op
    }

    /**
     * A host implements this to show or hide the search orb; this presenter calls showSearchOrb
     * from its focus handling.
     */
    public interface SearchOrbListener {
        void showSearchOrb();

        void hideSearchOrb();
    }
}
