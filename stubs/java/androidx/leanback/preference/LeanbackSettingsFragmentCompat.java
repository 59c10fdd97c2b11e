package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for androidx.leanback.preference.LeanbackSettingsFragmentCompat (the leanback-preference
 * artifact is not served): a host fragment that shows one preference fragment at a time in its own
 * container, the first one from onPreferenceStartInitialScreen. The preference fragments it shows
 * report their navigation to it (see LeanbackPreferenceFragmentCompat). As in leanback, a list
 * preference shows its entries in that container, not in a dialog, and the choice is stored there.
 */
public abstract class LeanbackSettingsFragmentCompat extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
        PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {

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

    /**
     * A list preference opens its entries as the next panel; other dialog preferences are left to
     * androidx.preference.
     */
    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat caller, Preference pref) {
        if (!(pref instanceof ListPreference)) {
            return false;
        }
        Fragment fragment = new ListPreferenceFragment();
        Bundle args = new Bundle(1);
        args.putString(ListPreferenceFragment.ARG_KEY, pref.getKey());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);
        startPreferenceFragment(fragment);
        return true;
    }

    /**
     * The dialog title and entries of the list preference named by ARG_KEY in the target
     * fragment, the stored value checked. A choice the preference's change listener accepts is
     * stored, and the panel goes back to the preferences.
     */
    public static class ListPreferenceFragment extends Fragment {

        static final String ARG_KEY = "key";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final ListPreference preference = ((DialogPreference.TargetFragment) getTargetFragment())
                    .findPreference(requireArguments().getString(ARG_KEY));
            LinearLayout panel = new LinearLayout(inflater.getContext());
            panel.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(inflater.getContext());
            title.setText(preference.getDialogTitle());
            panel.addView(title);
            ListView list = new ListView(inflater.getContext());
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                    android.R.layout.simple_list_item_single_choice, preference.getEntries()));
            int index = preference.findIndexOfValue(preference.getValue());
            if (index >= 0) {
                list.setItemChecked(index, true);
                list.setSelection(index);
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                String value = preference.getEntryValues()[position].toString();
                if (preference.callChangeListener(value)) {
                    preference.setValue(value);
                }
                getParentFragmentManager().popBackStack();
            });
            panel.addView(list);
            return panel;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The list takes the D-pad focus when the panel opens, on the stored choice.
            view.requestFocus();
        }
    }
}
