package androidx.leanback.preference;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for androidx.leanback.preference.LeanbackPreferenceFragmentCompat (the
 * leanback-preference artifact is not served): a PreferenceFragmentCompat whose navigation
 * callbacks (start fragment, start screen, display dialog) go to the hosting fragment, as in
 * leanback, where that is a LeanbackSettingsFragmentCompat.
 */
public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
