/*
 * Inflates the app's progress layout and preference XML under AppTheme in Robolectric and checks
 * their shape. The progress root must be a clickable ViewGroup with exactly one child. Each listed
 * ListPreference key must exist in R.xml.prefs, and its entries (labels) must match its entry
 * values in number. Two stored values are then checked at fixed positions in their lists.
 */
package net.belbetec.settopbox.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import net.belbetec.settopbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/**
 * The progress screen inflates, and every list of the app's preferences offers a label for each
 * value it can store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Screens1ResourcesTest {

    @Test
    public void progressLayoutAndPreferenceListsInflate() {
        // The wrapper supplies AppTheme, so theme attributes that the layout or the preferences
        // refer to can resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // With a null parent, no parent layout params are applied; only the root's own attributes
        // and children are checked.
        ViewGroup progress = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fragment_progress, null);
        assertTrue(progress.isClickable());
        assertEquals(1, progress.getChildCount());

        PreferenceManager manager = new PreferenceManager(context);
        // No existing root screen is passed, so the inflated XML becomes the returned
        // PreferenceScreen.
        PreferenceScreen screen = manager.inflateFromResource(context, R.xml.prefs, null);
        String[] keys = {"pref_seek_interval_key", "pref_ui_language_key", "pref_audio_language_key",
                "pref_player_ui_timeout_key", "pref_ui_timeout_key", "pref_subtitle_language_key",
                "pref_reminder_time_key"};
        for (String key : keys) {
            ListPreference list = screen.findPreference(key);
            // The key serves as the failure message, so a failure names the list that is missing
            // or mismatched.
            assertNotNull(key, list);
            assertEquals(key, list.getEntries().length, list.getEntryValues().length);
        }
        // Values are read back as numbers by PreferencesManager (seconds; LANG_ENG/LANG_THA).
        ListPreference language = screen.findPreference("pref_ui_language_key");
        // findIndexOfValue gives -1 for a value that is absent, so a missing "2" fails just as a
        // misplaced one does. Here "2" must be the second entry, and "5" must be the first entry
        // of the player timeout list.
        assertEquals(1, language.findIndexOfValue("2"));
        ListPreference playerTimeout = screen.findPreference("pref_player_ui_timeout_key");
        assertEquals(0, playerTimeout.findIndexOfValue("5"));
    }
}
