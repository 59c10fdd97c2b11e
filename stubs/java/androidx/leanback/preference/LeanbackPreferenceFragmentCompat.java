/*
 * Stand-in for androidx.leanback:leanback-preference (not served by Maven Central at any version):
 * only the members the app's preference screens call, on top of androidx.preference. A plain
 * PreferenceFragmentCompat that hands its navigation and dialog requests to the settings fragment
 * holding it.
 */
package androidx.leanback.preference;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
