/*
 * Leanback card that shows one Settings entry as an icon and a name, inflated from
 * layout_card_settings into this view. bind copies the entry's text and image resource. For names
 * set to more than one line it also scales the card title text size down.
 */
package net.belbetec.settopbox.ui.settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.settings.models.Settings;

/**
 * View class that represents card in browse lists
 */
public class SettingsCardView extends BaseCardView {

    /**
     * Constructor for item view in lists
     */
    public SettingsCardView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_settings, this);
        // Focusable so D-pad navigation can select and click the card.
        setFocusable(true);
    }

    public void bind(Settings item) {
        ImageView mIcon = findViewById(R.id.iv_settings_image);
        TextView mName = findViewById(R.id.tv_settings_name);

        mName.setText(item.getName());
        mIcon.setImageResource(item.getResId());
        // Splits the standard title size across the lines using integer division, so 2 lines at a
        // 30 px title size give 15 px each; one line or fewer leaves the text size untouched.
        if (item.getLines() > 1) {
            int textSize = getResources().getDimensionPixelSize(R.dimen.lb_card_title_text_size);
            mName.setLines(item.getLines());
            mName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / item.getLines());
        }
    }
}
