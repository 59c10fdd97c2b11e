/*
 * Placeholder card that inflates a fixed layout and is neither focusable nor clickable, so it
 * cannot take focus or clicks.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.leanback.widget.BaseCardView;

import net.belbetec.settopbox.R;

public class DataIsNotAvailableCardView extends BaseCardView {
    public DataIsNotAvailableCardView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_data_is_not_available_card_view, this);
        setFocusable(false);
        setClickable(false);
        setBackgroundResource(R.drawable.rounded_card_shape);

    }
}
