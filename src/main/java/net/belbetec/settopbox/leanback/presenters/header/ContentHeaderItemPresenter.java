/*
 * Presents plain text row headers for content rows, inflating header_row_general and showing each
 * Row's header name. The constructor registers this presenter with CustomFocusHighlightHelper on
 * the given grid, so focus changes on header views reach onViewFocused. That method bolds the
 * label while focused and sets it back to normal when focus leaves.
 */
package net.belbetec.settopbox.leanback.presenters.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.VerticalGridView;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.CustomFocusHighlightHelper;

public class ContentHeaderItemPresenter extends RowHeaderPresenter implements CustomFocusHighlightHelper.OnFocusListener {

    public ContentHeaderItemPresenter(VerticalGridView verticalGridView) {
        CustomFocusHighlightHelper customFocusHighlightHelper = new CustomFocusHighlightHelper();
        customFocusHighlightHelper.setupHeaderItemFocusHighlight(verticalGridView, false, this);
    }

    @Override
    public RowHeaderPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.header_row_general, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a Row; its HeaderItem name becomes the label text.
        HeaderItem headerItem = ((Row) item).getHeaderItem();
        View view = viewHolder.view;
        // Each bound header view is made focusable so D-pad navigation can land on it and trigger
        // the focus callback.
        view.setFocusable(true);

        TextView label = view.findViewById(R.id.item_content_header_title);
        label.setText(headerItem.getName());
    }

    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder holder) {
        // Fixing the alpha at 1 keeps headers fully opaque at every select level, so the base
        // presenter's fading has no effect.
        holder.view.setAlpha(1.0f);
    }


    @Override
    public void onViewFocused(View view, boolean hasFocus) {
        // The label is looked up inside the focused view, so the view passed in must be a header
        // built from header_row_general.
        TextView label = view.findViewById(R.id.item_content_header_title);
        HeaderLabelTypefaceHelper.applyFont(label, hasFocus);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // no op
    }
}
