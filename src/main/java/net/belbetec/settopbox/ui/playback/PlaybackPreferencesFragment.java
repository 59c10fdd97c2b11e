/*
 * Shows a Leanback settings panel for the running player and applies each choice to it. The outer
 * fragment passes its arguments to an inner preference list, which fills the quality, audio and
 * subtitle lists from a VideoRenderersState and from the player of the host activity. A
 * shared-preferences listener then pushes each stored change back to the player. When a choice
 * type key is passed, the other listed keys are hidden, that key's dialog opens at once, and
 * picking a value pops the activity's back stack. The host activity must be MainActivity, because
 * the inner list casts to it to reach the player.
 */
package net.belbetec.settopbox.ui.playback;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.LanguageHelper;
import net.belbetec.settopbox.player.ExoTvPlayer;
import net.belbetec.settopbox.player.VideoRenderersState;
import net.belbetec.settopbox.player.VideoResolution;
import net.belbetec.settopbox.ui.main.MainActivity;

public class PlaybackPreferencesFragment extends LeanbackSettingsFragmentCompat {

    public static final String TAG = "PlaybackPreferencesFragment";

    /**
     * Key for the parcelable VideoRenderersState; without it the inner list keeps its inflated
     * defaults and none of the track lists are filled.
     */
    public static final String ARG_VIDEO_STATE = "arg_video_state";

    public static final String ARG_ITEM = "arg_item";

    /**
     * Key for a preference key string; when it is non-empty the inner list narrows to that one
     * preference and opens its dialog.
     */
    public static final String ARG_CHOICE_TYPE = "arg_choice_type";

    /**
     * Builds the full playback list from the video state alone, with no choice type.
     */
    public static PlaybackPreferencesFragment newInstance(final VideoRenderersState videoState) {
        PlaybackPreferencesFragment fragment = new PlaybackPreferencesFragment();
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_VIDEO_STATE, videoState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the single-argument form, but also stores the item as a serializable under ARG_ITEM.
     */
    public static PlaybackPreferencesFragment newInstance(final VideoRenderersState videoState,
                                                          final Item item) {
        PlaybackPreferencesFragment fragment = new PlaybackPreferencesFragment();
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_VIDEO_STATE, videoState);
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adding a choice type switches the inner list into single-preference mode.
     */
    public static PlaybackPreferencesFragment newInstance(final VideoRenderersState videoState,
                                                          final String choiceType,
                                                          final Item item) {
        PlaybackPreferencesFragment fragment = new PlaybackPreferencesFragment();
        Bundle args = new Bundle(2);
        args.putString(ARG_CHOICE_TYPE, choiceType);
        args.putParcelable(ARG_VIDEO_STATE, videoState);
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        final PreferenceFragmentCompat preferenceFragment = new PrefsFragment();
        // The same bundle is handed on, so PrefsFragment reads the video state and choice type
        // directly.
        preferenceFragment.setArguments(getArguments());
        startPreferenceFragment(preferenceFragment);
    }

    /**
     * Creates the fragment class that the preference declares and gives it the preference's extras
     * as arguments. Preference and dialog fragments open in the preference pane, and any other
     * fragment opens immersive. Returning true marks the click as handled.
     */
    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        // Instantiate the new Fragment
        Fragment fragment = getChildFragmentManager().getFragmentFactory().instantiate(
                ClassLoader.getSystemClassLoader(),
                preference.getFragment());
        Bundle args = preference.getExtras();
        fragment.setArguments(args);
        if (fragment instanceof PreferenceFragmentCompat
                || fragment instanceof PreferenceDialogFragmentCompat) {
            startPreferenceFragment(fragment);
        } else {
            startImmersiveFragment(fragment);
        }
        return true;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        // Returns true without opening anything, so a nested PreferenceScreen is consumed and no
        // sub-screen is shown.
        return true;
    }

    public static class PrefsFragment extends LeanbackPreferenceFragmentCompat implements
            SharedPreferences.OnSharedPreferenceChangeListener,
            PreferenceManager.OnDisplayPreferenceDialogListener {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflation must come first, because every key looked up below has to exist in this
            // XML or findPreference returns null and the next call throws.
            setPreferencesFromResource(R.xml.prefs_playback, rootKey);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Bundle args = getArguments();
            if (args != null) {
                String choiceType = args.getString(ARG_CHOICE_TYPE);
                VideoRenderersState videoState = args.getParcelable(ARG_VIDEO_STATE);
                // Without a video state the list stays as inflated, and only the listener below is
                // registered.
                if (videoState != null) {
                    // The cast fails unless the host is MainActivity.
                    String currentSubtitleLanguage = (
                            (MainActivity) getActivity()).getPlayer().getCurrentSubtitlesLanguage();
                    if (!TextUtils.isEmpty(choiceType)) {
                        findPreference("pref_local_quality_key").setVisible(false);
                        findPreference("pref_local_subtitle_language_key").setVisible(false);
                        findPreference("pref_local_resize_mode_key").setVisible(false);

                        // The chosen key is shown again, even if it is one of the three keys just
                        // hidden.
                        findPreference(choiceType).setVisible(true);
                        // These calls run after the visibility changes above. Subtitle visibility
                        // therefore ends up following the track count, even for the chosen key,
                        // and so does audio visibility when audio is the chosen key.
                        setupQualityPreference(videoState);
                        setupSubtitlePreference(videoState, currentSubtitleLanguage);
                        setupAudioPreference(videoState);
                        // Audio is hidden unless it is the chosen key. When it is chosen, its
                        // visibility was already set by setupAudioPreference (shown only with two
                        // or more tracks).
                        if (!"pref_local_audio_language_key".equals(choiceType)) {
                            findPreference("pref_local_audio_language_key").setVisible(false);
                        }

                        // Only the chosen key gets a summary here, because quality sets its own
                        // summary and the other keys are hidden.
                        showSummary(sharedPreferences, choiceType);

                        // Opens the chosen preference's dialog right away instead of waiting for a
                        // click.
                        onDisplayPreferenceDialog(findPreference(choiceType));

                        // Any pick closes the whole panel by popping the back stack. Returning
                        // true still lets the value be stored, so onSharedPreferenceChanged
                        // applies it to the player.
                        findPreference(choiceType).setOnPreferenceChangeListener((preference, newValue) -> {
                            getActivity().getSupportFragmentManager().popBackStack();
                            return true;
                        });

                    } else {
                        setupQualityPreference(videoState);
                        setupSubtitlePreference(videoState, currentSubtitleLanguage);
                        setupAudioPreference(videoState);

                        // Audio and subtitle summaries come from the stored values; the quality
                        // summary was already set in setupQualityPreference.
                        showSummary(sharedPreferences, "pref_local_audio_language_key");
                        showSummary(sharedPreferences, "pref_local_subtitle_language_key");

                        // Resize mode appears only when it is passed as the choice type.
                        findPreference("pref_local_resize_mode_key").setVisible(false);

                        setupQualityPreference(videoState);
                        setupAudioPreference(videoState);
                        setupSubtitlePreference(videoState, currentSubtitleLanguage);
                    }
                }

            }
            // Registered only after setup, so the setValue calls made during setup are stored
            // without being sent to the player as overrides.
            getPreferenceManager().getSharedPreferences().
                    registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            super.onDisplayPreferenceDialog(preference);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Gives the list focus so that D-pad input lands on it as soon as it is shown.
            view.requestFocus();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // When detached there is no activity, so the change is ignored; otherwise the summary
            // is refreshed and the new value goes to the player.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                showSummary(sharedPreferences, key);
                ExoTvPlayer player = activity.getPlayer();
                if ("pref_local_subtitle_language_key".equals(key)) {
                    final String lang = sharedPreferences.getString(key, null);
                    player.overrideSubtitleLanguage(lang);
                } else if ("pref_local_audio_language_key".equals(key)) {
                    final String lang = sharedPreferences.getString(key, null);

                    // The audio choice is also saved as the last channel language before the track
                    // is switched.
                    ServiceLocator.getInstance().getPreferences().saveLastChannelLanguage(lang, getActivity());
                    ServiceLocator.getInstance().getPreferences();

                    player.overrideAudioTrack(lang);
                } else if ("pref_local_quality_key".equals(key)) {
                    final String quality = sharedPreferences.getString(key, null);
                    // A missing value and the localized auto string both become -1, and any other
                    // value is parsed as a number, so "720" gives 720. A value that is neither
                    // auto nor numeric text makes parseInt throw.
                    String qualityName = quality == null ?
                            TvApplication.getInstance().getString(R.string.string_auto) : quality;
                    player.overrideQuality((TvApplication.getInstance().getString(R.string.string_auto)).equals(qualityName) ?
                            -1 : Integer.parseInt(qualityName));
                } else if ("pref_local_resize_mode_key".equals(key)) {
                    // The stored value must be numeric text; a missing value reaches parseInt as
                    // null and throws NumberFormatException.
                    player.setResizeMode(Integer.parseInt(sharedPreferences.getString(key, null)));
                }
            }
        }

        /**
         * Sets the summary to the entry label of the stored value. For the audio key only, when
         * the stored value is not among the entries (for example the default "" gives index -1),
         * the summary falls back to the current entry or else the first entry, and the first value
         * is stored. Other keys stay unchanged when there is no match.
         */
        private void showSummary(SharedPreferences sharedPreferences, String key) {
            Preference audioPreference = findPreference(key);
            if (audioPreference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) audioPreference;
                int prefIndex = listPreference.findIndexOfValue(sharedPreferences.getString(key, ""));

                if (prefIndex >= 0) {
                    audioPreference.setSummary(listPreference.getEntries()[prefIndex]);
                } else if (key.equals("pref_local_audio_language_key")) {
                    audioPreference.setSummary(listPreference.getEntry() != null ?
                            listPreference.getEntry() : listPreference.getEntries()[0]);
                    listPreference.setValue(listPreference.getEntryValues()[0].toString());
                }
            }
        }

        /**
         * Resolution names serve as both labels and values. The summary and value become the auto
         * string when nothing is stored or the current quality is -1, and otherwise the current
         * quality as text. For example, stored "1080" with a current quality of 720 shows and
         * stores "720".
         */
        private void setupQualityPreference(VideoRenderersState videoState) {
            final List<VideoResolution> qualities = videoState.getQuality();
            int currentQuality = videoState.getCurrentQuality();

            List<String> qualityLabels = new ArrayList<>(qualities.size());
            for (VideoResolution quality : qualities) {
                qualityLabels.add(quality.getName());
            }

            ListPreference qualityPref = (ListPreference) findPreference("pref_local_quality_key");
            qualityPref.setEntries(qualityLabels.toArray(new String[0]));
            qualityPref.setEntryValues(qualityLabels.toArray(new String[0]));
            String qualityName = qualityPref.getValue() == null ||
                    currentQuality == -1 ?
                    TvApplication.getInstance().getString(R.string.string_auto) :
                    qualityPref.getValue();

            if ((TvApplication.getInstance().getString(R.string.string_auto)).equals(qualityName)) {
                qualityPref.setSummary(qualityName);
                qualityPref.setValue(qualityName);
            } else {
                qualityPref.setSummary(String.valueOf(currentQuality));
                qualityPref.setValue(String.valueOf(currentQuality));
            }
        }

        private void setupAudioPreference(VideoRenderersState videoState) {
            // The audio list shows only with two or more tracks, so a single track hides it.
            final boolean hasAudio = !videoState.getAudioTracks().isEmpty() && videoState.getAudioTracks().size() > 1;
            ListPreference audioPreference = (ListPreference) findPreference("pref_local_audio_language_key");
            audioPreference.setVisible(hasAudio);
            int index = 0;
            if (hasAudio) {
                List<String> audioTracks = videoState.getAudioTracks();
                String[] audioLanguages = new String[audioTracks.size()];
                String[] languageCodes = new String[audioTracks.size()];

                for (int i = 0; i < audioTracks.size(); i++) {
                    // Labels are full language names and values are the raw track codes. The
                    // selected index is the last track whose full name matches the current track's
                    // full name, ignoring case; with no match it stays 0. With tracks [a, b] where
                    // b matches, the index is 1.
                    audioLanguages[i] = LanguageHelper.getFullLanguageName(audioTracks.get(i),
                            TvApplication.getInstance().getApplicationContext());
                    languageCodes[i] = audioTracks.get(i);
                    String audioLabel = LanguageHelper.getFullLanguageName(videoState.
                                    getCurrentAudioTrack(),
                            TvApplication.getInstance().getApplicationContext());
                    String code = LanguageHelper.getFullLanguageName(languageCodes[i],
                            TvApplication.getInstance().getApplicationContext());
                    if (code.equalsIgnoreCase(audioLabel)) {
                        index = i;
                    }
                }

                audioPreference.setEntries(audioLanguages);
                audioPreference.setEntryValues(languageCodes);

                // setValueIndex also writes the value to storage, which on first creation happens
                // before the listener exists.
                audioPreference.setValueIndex(index);
            }
        }

        private void setupSubtitlePreference(VideoRenderersState videoState, String currentSubtitleLanguage) {
            // The subtitle list shows whenever there is at least one track.
            final boolean hasSubtitles = !videoState.getSubtitleTracks().isEmpty();
            ListPreference subtitlePreference = (ListPreference) findPreference("pref_local_subtitle_language_key");
            subtitlePreference.setVisible(hasSubtitles);

            if (hasSubtitles) {
                List<String> subtitleTracks = videoState.getSubtitleTracks();
                String[] subtitleLanguages = new String[subtitleTracks.size()];
                String[] languageCodes = new String[subtitleTracks.size()];

                // Defaults to the last track when no code matches the player's current language
                // exactly. With three tracks and a null current language, the index is 2.
                int index = subtitleTracks.size() - 1;
                for (int i = 0; i < subtitleTracks.size(); i++) {
                    subtitleLanguages[i] = LanguageHelper.getFullLanguageName(subtitleTracks.get(i),
                            TvApplication.getInstance().getApplicationContext());
                    languageCodes[i] = subtitleTracks.get(i);
                    if (languageCodes[i].equals(currentSubtitleLanguage)) {
                        index = i;
                    }
                }
                subtitlePreference.setEntries(subtitleLanguages);
                subtitlePreference.setEntryValues(languageCodes);
                subtitlePreference.setValueIndex(index);
            }
        }
    }
}
