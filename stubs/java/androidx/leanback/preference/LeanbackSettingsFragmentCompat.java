package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for androidx.leanback.preference.LeanbackSettingsFragmentCompat (the leanback-preference
 * artifact is not served): a host fragment that shows one preference fragment at a time in its own
 * container, the first one from onPreferenceStartInitialScreen. The preference fragments it shows
 * report their navigation to it (see LeanbackPreferenceFragmentCompat).
 */
public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    /** Framework id given to the container; it appears in no preference layout. */
    private static final int CONTAINER_ID = android.R.id.tabcontent;

    private static final String BACK_STACK = "leanback_settings";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(CONTAINER_ID);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    /** Called once when the host is first shown; it should start the root preference fragment. */
    public abstract void onPreferenceStartInitialScreen();

    /**
     * Shows a preference fragment; all but the first go on the back stack, so BACK returns to the
     * previous one.
     */
    public void startPreferenceFragment(Fragment fragment) {
        boolean first = getChildFragmentManager().findFragmentById(CONTAINER_ID) == null;
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction()
                .replace(CONTAINER_ID, fragment);
        if (!first) {
            transaction.addToBackStack(BACK_STACK);
        }
        transaction.commit();
    }

    /** Shows a fragment that is not a preference screen over the whole container. */
    public void startImmersiveFragment(Fragment fragment) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(CONTAINER_ID, fragment)
                .addToBackStack(BACK_STACK)
                .commit();
    }
}
