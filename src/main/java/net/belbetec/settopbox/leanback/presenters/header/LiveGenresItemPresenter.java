/*
 * Presents live-TV genre headers from header_row_genre, with a label, a separator and an optional
 * icon. Ordinary Rows show only the name. LiveOptionRow items can also show a separator under the
 * last option and an icon from a drawable resource. The constructor registers the presenter with
 * CustomFocusHighlightHelper, which calls onViewFocused to bold the label while focused.
 * onSelectLevelChanged keeps every header fully opaque.
 */
package net.belbetec.settopbox.leanback.presenters.header;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.VerticalGridView;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.entity.LiveOptionRow;
import net.belbetec.settopbox.utils.CustomFocusHighlightHelper;

public class LiveGenresItemPresenter extends RowHeaderPresenter implements
        CustomFocusHighlightHelper.OnFocusListener {

    public LiveGenresItemPresenter(VerticalGridView verticalGridView) {
        CustomFocusHighlightHelper customFocusHighlightHelper = new CustomFocusHighlightHelper();
        customFocusHighlightHelper.setupHeaderItemFocusHighlight(verticalGridView, false, this);
    }

    @Override
    public RowHeaderPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.header_row_genre, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The cast to Row accepts both plain genre rows and LiveOptionRow, which is checked below.
        HeaderItem headerItem = ((Row) item).getHeaderItem();
        View view = viewHolder.view;
        view.setFocusable(true);

        TextView label = view.findViewById(R.id.tv_live_genre_name);
        label.setText(headerItem.getName());
        // Separator and icon are hidden first on every bind, because a recycled view may still
        // show them from an earlier LiveOptionRow.
        view.findViewById(R.id.separator).setVisibility(View.GONE);
        view.findViewById(R.id.iv_icon).setVisibility(View.GONE);

        if (item instanceof LiveOptionRow) {
            LiveOptionRow optionRow = ((LiveOptionRow) item);
            // The separator is only made visible after the last option row; bind hides it otherwise.
            if (optionRow.isLast()) {
                view.findViewById(R.id.separator).setVisibility(View.VISIBLE);
            }
            // An icon id of 0 means no icon, and 0 is never a valid Android resource id. Example:
            // a last option row with a nonzero icon shows both separator and icon, while a plain
            // Row keeps both hidden.
            if (optionRow.getIcon() != 0) {
                Drawable drawable = ContextCompat.getDrawable(viewHolder.view.getContext(), optionRow.getIcon());
                ImageView icon = view.findViewById(R.id.iv_icon);
                icon.setVisibility(View.VISIBLE);
                icon.setImageDrawable(drawable);
            }
        }
    }

    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder holder) {
        // Fixing the alpha at 1 keeps genre headers fully opaque however the base presenter's
        // select level changes.
        holder.view.setAlpha(1.0f);
    }

    @Override
    public void onViewFocused(View view, boolean hasFocus) {
        TextView label = view.findViewById(R.id.tv_live_genre_name);
        HeaderLabelTypefaceHelper.applyFont(label, hasFocus);
    }
}
