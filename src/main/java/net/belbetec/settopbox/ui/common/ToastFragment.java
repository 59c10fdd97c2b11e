/*
 * Shows a message handed in through the arguments bundle and closes itself through the host
 * activity's back handling after a delay. A main-thread handler holds the single delayed close
 * task, which onStart schedules and onStop cancels.
 */
package net.belbetec.settopbox.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.belbetec.settopbox.R;

public class ToastFragment extends BaseFragment {

    private static final String ARG_MESSAGE = "arg_message";

    public static final String TAG = "ToastFragment";

    @BindView(R.id.fragment_error_text)
    TextView textView;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Dismissal goes through the activity's back handling, so the host decides how the fragment is
     * removed.
     */
    private Runnable hideTask = () -> getActivity().onBackPressed();

    /**
     * The message is stored in the arguments bundle, which survives fragment recreation;
     * onViewCreated reads it back under the same key.
     */
    public static ToastFragment newInstance(String message) {

        ToastFragment fragment = new ToastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_toast;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textView.setText(getArguments().getString(ARG_MESSAGE));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toast hides itself 4000 ms (4 s) after each start. Each stop removes the pending hide.
        handler.postDelayed(hideTask, 4000);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(hideTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing with a null token drops every callback and message on this handler, not only
        // the hide task.
        handler.removeCallbacksAndMessages(null);
    }
}
