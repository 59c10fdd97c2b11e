/*
 * Hosts the app's Leanback preference screens. The outer fragment opens a PrefsFragment inflated
 * from R.xml.prefs and routes nested screens and fragments to the side panel or an immersive view.
 * PrefsFragment shows the chosen entry of each list preference as its summary and listens for
 * shared-preference changes while attached. A UI language change recreates the activity, and
 * timeout changes go to MainActivity. An audio language change stores the preferred audio and sets
 * a flag, and the activity is told about it when the fragment detaches.
 */
package net.belbetec.settopbox.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.provider.UserDataProviderImpl;
import net.belbetec.settopbox.ui.main.MainActivity;

/**
 * Preferences fragment
 */
public class PreferencesFragment extends LeanbackSettingsFragmentCompat {

    @Override
    public void onPreferenceStartInitialScreen() {
        // No arguments are set, so rootKey is null and the whole prefs XML is shown.
        final PreferenceFragmentCompat fragment = new PrefsFragment();
        startPreferenceFragment(fragment);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceFragment,
                                             Preference preference) {
        // Builds the fragment class named by the preference's fragment attribute and passes it the
        // preference's extras as arguments.
        final Fragment fragment = getChildFragmentManager().getFragmentFactory()
                .instantiate(
                        requireContext().getClassLoader(),
                        preference.getFragment());
        fragment.setArguments(preference.getExtras());
        // Preference lists and preference dialogs open in the settings side panel, and any other
        // fragment is shown immersive.
        if (fragment instanceof PreferenceFragmentCompat
                || fragment instanceof PreferenceDialogFragmentCompat) {
            startPreferenceFragment(fragment);
        } else {
            startImmersiveFragment(fragment);
        }
        // Returning true marks the navigation as handled here.
        return true;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragment,
                                           PreferenceScreen preferenceScreen) {
        final PreferenceFragmentCompat fragment = new PrefsFragment();
        final Bundle args = new Bundle(1);
        // The screen's key becomes the root key, so the new PrefsFragment inflates only that
        // subtree of R.xml.prefs.
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        fragment.setArguments(args);
        startPreferenceFragment(fragment);
        return true;
    }

    public static class PrefsFragment extends LeanbackPreferenceFragmentCompat
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Set when the audio language changes and read once in onDetach, so MainActivity is told
         * once per visit and not on every change.
         */
        private boolean needUpdate = false;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.prefs, rootKey);

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                    getActivity()
            );
            // Fills the summaries at creation; showSummary skips any key that is absent or not a
            // ListPreference.
            showSummary(prefs, "pref_seek_interval_key");
            showSummary(prefs, "pref_ui_language_key");
            showSummary(prefs, "pref_audio_language_key");
            showSummary(prefs, "pref_player_ui_timeout_key");
            showSummary(prefs, "pref_ui_timeout_key");


            // These two entries stay in the XML but are removed from the displayed screen.
            getPreferenceScreen().removePreference(findPreference("pref_subtitle_language_key"));
            getPreferenceScreen().removePreference(findPreference("pref_reminder_time_key"));


            // Registered here and unregistered in onDetach, so changes are handled only while the
            // fragment is attached.
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDetach() {
            // Unregisters first, so convertAudioLanguageToString runs with no listener active; the
            // stored audio value is then copied to the app preferences on every detach.
            getPreferenceScreen().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
            convertAudioLanguageToString();

            if (needUpdate) {
                // Cleared before notifying so the update runs only once.
                needUpdate = false;
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.updateAudioLanguage();
            }

            super.onDetach();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Gives the list focus at once so D-pad input lands on the preferences.
            view.requestFocus();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The summary is refreshed for every changed key, then the key-specific handling runs.
            showSummary(sharedPreferences, key);
            if ("pref_ui_language_key".equals(key)) {
                // Language change: saves the update-language state, applies the new locale, then
                // recreates the activity with transitions set to none so the UI reloads in the new
                // language.
                ServiceLocator.getInstance().getPreferences().saveUpdateLanguageState();
                LanguageHelper.updateLanguage(getActivity());
                Intent mStartActivity = new Intent(getActivity(),
                        ((TvApplication) getActivity().getApplication()).getMainActivityClass());
                mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().overridePendingTransition(0, 0);
                getActivity().recreate();
            } else if ("pref_ui_timeout_key".equals(key)
                    || "pref_player_ui_timeout_key".equals(key)) {
                // Both timeout keys share one handler that reloads the timeouts in MainActivity.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.updateUiTimeout();
            } else if ("pref_audio_language_key".equals(key)) {
                Preference preference = findPreference(key);
                if (preference instanceof ListPreference) {
                    // The value is read with "tha" as the default when the key is missing, and
                    // written to the user data before being mapped for the app preferences.
                    UserDataProviderImpl userDataProvider = new UserDataProviderImpl();
                    userDataProvider.getUserData().setPrefferedAudio(
                            sharedPreferences.getString(key, "tha"));
                    convertAudioLanguageToString();
                }

                MainActivity mainActivity = (MainActivity) getActivity();
                // Set even when the preference is not a ListPreference, so onDetach still notifies
                // the activity.
                needUpdate = true;
            }
        }

        /**
         * Maps the stored audio value to a language code: "1" becomes "eng", "2" becomes "tha",
         * any other string is kept as it is, and a missing key gives "tha". For example, a stored
         * "2" matches the first test, is not "1", and so yields "tha". The result goes to the app
         * preferences.
         */
        private void convertAudioLanguageToString() {
            SharedPreferences prefs = getPreferenceScreen().getSharedPreferences();
            String audioLanguage;
            if (prefs.getString("pref_audio_language_key", "tha").equals("1")
                    || prefs.getString("pref_audio_language_key", "tha").equals("2")) {
                audioLanguage = prefs.getString("pref_audio_language_key", "1").equals("1") ?
                        "eng" : "tha";
            } else {
                audioLanguage = prefs.getString("pref_audio_language_key", "tha");
            }
            ServiceLocator.getInstance().getPreferences().setPreferredAudioLanguage(audioLanguage);
        }

        /**
         * Looks up the stored value among the entry values, with "2" as the default when the key
         * is missing. On a match it shows that entry as the summary and sets the list value to it.
         */
        private void showSummary(SharedPreferences sharedPreferences, String key) {
            Preference preference = findPreference(key);
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(sharedPreferences.getString(
                        key,
                        String.valueOf(2)
                ));
                if ("pref_audio_language_key".equals(key)) {
                    // For audio the value lookup is discarded, and the match is instead made by
                    // display name. Each entry and the stored value go through
                    // getFullLanguageName, and the first pair that compares equal gives the index.
                    index = -1;
                    CharSequence[] availAudioList = listPreference.getEntries();
                    String audio = sharedPreferences.getString(key, "tha");
                    for (int ii = 0; ii < availAudioList.length; ii++) {
                        if (LanguageHelper.getFullLanguageName(availAudioList[ii].toString(),
                                TvApplication.getInstance().getApplicationContext())
                                .equals(LanguageHelper.getFullLanguageName(audio,
                                        TvApplication.getInstance().getApplicationContext()))) {
                            index = ii;
                            break;
                        }
                    }
                }
                // With no match (index -1) the summary and the list value are left unchanged.
                if (index >= 0) {
                    preference.setSummary(listPreference.getEntries()[index]);
                    listPreference.setValue(listPreference.getEntryValues()[index].toString());
                }
            }
        }
    }
}
