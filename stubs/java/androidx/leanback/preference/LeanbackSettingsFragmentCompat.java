/*
 * Stand-in for androidx.leanback:leanback-preference (not served by Maven Central at any version):
 * only the members the app's preference screens call, on top of androidx.preference. A fragment
 * holding the preference pages as child fragments: the first page comes from
 * onPreferenceStartInitialScreen, later pages replace it on the child back stack, immersive
 * fragments cover it. List and other dialog preferences open androidx.preference's own dialogs.
 */
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    private static final String PREFERENCE_FRAGMENT_TAG =
            "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT";

    /** Fixed ids, so that child fragments find their containers again after a restore. */
    private static final int PREFERENCE_CONTAINER_ID = 0x00EB0001;
    private static final int DIALOG_CONTAINER_ID = 0x00EB0002;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout preferences = new FrameLayout(inflater.getContext());
        preferences.setId(PREFERENCE_CONTAINER_ID);
        FrameLayout dialogs = new FrameLayout(inflater.getContext());
        dialogs.setId(DIALOG_CONTAINER_ID);
        root.addView(preferences, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(dialogs, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    /** Called when the panel opens: start the first page with {@link #startPreferenceFragment}. */
    public abstract void onPreferenceStartInitialScreen();

    /** Shows a preference page; a page already shown goes onto the back stack. */
    public void startPreferenceFragment(@NonNull Fragment fragment) {
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction transaction = childManager.beginTransaction();
        if (childManager.findFragmentByTag(PREFERENCE_FRAGMENT_TAG) != null) {
            transaction.addToBackStack(null)
                    .replace(PREFERENCE_CONTAINER_ID, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.add(PREFERENCE_CONTAINER_ID, fragment, PREFERENCE_FRAGMENT_TAG);
        }
        transaction.commit();
    }

    /** Shows a fragment over the whole panel in place of the preference page. */
    public void startImmersiveFragment(@NonNull Fragment fragment) {
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction transaction = childManager.beginTransaction();
        Fragment preferenceFragment = childManager.findFragmentByTag(PREFERENCE_FRAGMENT_TAG);
        if (preferenceFragment != null && !preferenceFragment.isHidden()) {
            transaction.remove(preferenceFragment);
        }
        transaction.add(DIALOG_CONTAINER_ID, fragment).addToBackStack(null).commit();
    }
}
