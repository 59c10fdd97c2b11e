/*
 * Shows a static loading layout and nothing else. It has no arguments, state or callbacks, so
 * getInstance just returns a new fragment.
 */
package net.belbetec.core.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.belbetec.login.R;

public class LoadingFragment extends Fragment {
    public static LoadingFragment getInstance() {
        return new LoadingFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }
}
