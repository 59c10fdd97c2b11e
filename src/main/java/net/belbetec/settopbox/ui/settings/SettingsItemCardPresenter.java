/*
 * Concrete presenter for the settings row: it creates a SettingsCardView for each holder and binds
 * an entry by passing it to the card's bind method.
 */
package net.belbetec.settopbox.ui.settings;

import android.content.Context;

import net.belbetec.settopbox.ui.settings.models.Settings;

/**
 * Presenter class that creates views for every element in browse list
 */
public class SettingsItemCardPresenter extends BaseSettingsCardPresenter<SettingsCardView> {

    public SettingsItemCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected SettingsCardView onCreateView(Context context) {
        // Uses the stored context, which is the same value the base class passes in as the
        // parameter.
        return new SettingsCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Settings item, SettingsCardView cardView) {
        cardView.bind(item);
    }
}
