/*
 * Localizes an Item's title and description for the current UI language, preferring the Item's
 * Thai alternative when the UI is Thai and one exists. The language and the Thai block are
 * captured at construction, while the Item itself is queried on each call.
 */
package net.belbetec.settopbox.i18n;

import net.belbetec.api.response.Live.Thai;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;

public class ItemLanguageAdapter {
    private Item item;
    private int language;
    private Thai thai;

    /**
     * item must not be null, since getAlternativeLanguage is called on it directly.
     */
    public ItemLanguageAdapter(Item item) {
        this.item = item;
        language = ServiceLocator.getInstance().getPreferences().getUserInterfaceLanguage();
        if (item.getAlternativeLanguage() != null) {
            this.thai = item.getAlternativeLanguage().getTha();
        }
    }

    public String getTitle() {
        // 2 selects the Thai translation when one is present
        switch (language) {
            case PreferencesManager.LANG_ENG:
                return item.getTitle();
            // Missing Thai texts fall through to default, so the Item's own title is returned.
            case PreferencesManager.LANG_THA:
                if (thai != null) {
                    return thai.getTitle();
                }
            default:
                return item.getTitle();
        }
    }

    public String getDescription() {
        switch (language) {
            case PreferencesManager.LANG_ENG:
                return item.getDescription();
            // Same fall-through: the Item's own description is returned when no Thai block exists.
            case PreferencesManager.LANG_THA:
                if (thai != null) {
                    return thai.getDescription();
                }
            default:
                return item.getDescription();
        }
    }
}
