/*
 * Picks the title and description to show for the current UI language, given English texts and an
 * optional alternative-language block. The UI language is read once in the constructor, so a later
 * language change does not reach an existing adapter.
 */
package net.belbetec.settopbox.i18n;

import net.belbetec.api.response.Live.AlternativeLanguage;
import net.belbetec.api.response.Live.Thai;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;

public class DefaultLanguageAdapter {
    private final String title;
    private final String description;
    /**
     * Preference value read at construction and compared against the PreferencesManager language
     * constants.
     */
    private int language;
    /**
     * Thai texts, or null when no alternative language was given.
     */
    private Thai thai;

    public DefaultLanguageAdapter(AlternativeLanguage alternativeLanguage, String title) {
        this(alternativeLanguage, title, null);
    }

    public DefaultLanguageAdapter(AlternativeLanguage alternativeLanguage, String title, String description) {
        this.title = title;
        this.description = description;

        language = ServiceLocator.getInstance().getPreferences().getUserInterfaceLanguage();

        if (alternativeLanguage != null) {
            this.thai = alternativeLanguage.getTha();
        }
    }


    public String getTitle() {
        // 2 selects the Thai translation when one is present
        switch (language) {
            case PreferencesManager.LANG_ENG:
                return title;
            // With no Thai texts this case falls through to default and returns the English title.
            case PreferencesManager.LANG_THA:
                if (thai != null) {
                    return thai.getTitle();
                }
            default:
                return title;
        }
    }

    public String getDescription() {
        switch (language) {
            case PreferencesManager.LANG_ENG:
                return description;
            // Same fall-through as getTitle: missing Thai texts yield the English description,
            // which may be null.
            case PreferencesManager.LANG_THA:
                if (thai != null) {
                    return thai.getDescription();
                }
            default:
                return description;
        }
    }
}
