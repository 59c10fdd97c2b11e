/*
 * Reads and writes the interface language code in a private SharedPreferences file whose name the
 * caller gives. English is the default.
 */
package net.belbetec.core.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreference {

    public static final String PREF_UI_LANGUAGE = "PREF_UI_LANGUAGE";

    protected SharedPreferences preferences;

    public UserPreference(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @PreferredLanguage.LanguageType
    public String getUserInterfaceLanguage(){
        String lang = preferences.getString(PREF_UI_LANGUAGE, PreferredLanguage.ENGLISH);
        // Also turns a null read from the store into English, so callers never get null.
        return lang == null ? PreferredLanguage.ENGLISH : lang;
    }

    public void setUserInterfaceLanguage(@PreferredLanguage.LanguageType String name){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_UI_LANGUAGE, name);
        // commit writes synchronously and blocks until the value is saved.
        editor.commit();
    }

}
