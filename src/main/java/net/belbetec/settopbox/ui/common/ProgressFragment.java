/*
 * Locks the main activity's UI for as long as this progress view exists, and unlocks it when the
 * view is destroyed, so every lock is paired with one unlock.
 */
package net.belbetec.settopbox.ui.common;

import android.os.Bundle;
import android.view.View;

import net.belbetec.settopbox.R;

public class ProgressFragment extends BaseFragment {

    public static final String TAG = "ProgressFragment";

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_progress;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getMainActivity().lockUi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getMainActivity().unlockUi();

    }

}
