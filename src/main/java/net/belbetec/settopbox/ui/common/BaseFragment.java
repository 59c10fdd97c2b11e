/*
 * Base for the app's fragments: it inflates the subclass layout, binds its views, holds a Glide
 * request manager tied to the fragment and refreshes data on each start.
 */
package net.belbetec.settopbox.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import net.belbetec.logger.Logger;
import net.belbetec.settopbox.ui.main.MainActivity;

public abstract class BaseFragment extends Fragment implements SyncHandlerView {

    private static final String TAG = "BaseFragment";

    private Unbinder unbinder;
    private RequestManager glideRequestManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);

        glideRequestManager = Glide.with(this);

        return view;
    }

    @Override
    public void onStart() {
        // updateViewData runs before super.onStart, on every start and not just the first.
        updateViewData();
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @LayoutRes
    public abstract int getLayoutResource();

    public RequestManager getGlideRequestManager() {
        return glideRequestManager;
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    protected boolean isAlive() {
        // True only while the fragment is attached, not being removed, and still has a view, so
        // async callbacks can check it before touching views.
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null;
    }

    @Override
    public void updateViewData() {
        Logger.debug(TAG, "update UI");
    }
}
