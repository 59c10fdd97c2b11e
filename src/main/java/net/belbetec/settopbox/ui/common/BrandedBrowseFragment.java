/*
 * Leanback browse fragment base that applies brand colours, title, badge and search handling, and
 * refreshes every row on each start. While started, it listens for connectivity broadcasts and
 * redraws the title badge when one arrives.
 */
package net.belbetec.settopbox.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ObjectAdapter;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.TitleHelper;

public abstract class BrandedBrowseFragment extends BrowseSupportFragment implements SyncHandlerView {

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    protected void setupUi() {
        setHeadersState(BrowseSupportFragment.HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        // set fastLane (or headers) background color
        setBrandColor(ContextCompat.getColor(getActivity(), R.color.branded_color));
        // set search icon color
        setSearchAffordanceColor(ContextCompat.getColor(getActivity(), R.color.search_color));

        setOnSearchClickedListener(view -> getActivity().onSearchRequested());

        setTitle(TitleHelper.getTitle());
        setBadgeDrawable(TitleHelper.getBadgeDrawable(getActivity()));
    }

    @Override
    public void onStart() {
        updateViewData();
        super.onStart();

        // Registered after super.onStart and unregistered in onStop, so the receiver is active
        // only between start and stop; both calls must stay paired.
        getActivity().registerReceiver(networkStateReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        super.onStop();

        getActivity().unregisterReceiver(networkStateReceiver);
    }

    @Override
    public void updateViewData() {
        ObjectAdapter adapter = getAdapter();
        if (adapter != null) {
            // Marking every item from 0 to size as changed makes the adapter rebind all rows with
            // current data.
            adapter.notifyItemRangeChanged(0, adapter.size());
        }
    }

    /**
     * Created with the fragment, so the same instance is registered and unregistered on each start
     * and stop.
     */
    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

        private static final String TAG = "NetworkStateReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "onReceive: " + intent.getAction());
            // The badge is rebuilt from TitleHelper on any connectivity change.
            setBadgeDrawable(TitleHelper.getBadgeDrawable(getActivity()));
        }
    };
}
