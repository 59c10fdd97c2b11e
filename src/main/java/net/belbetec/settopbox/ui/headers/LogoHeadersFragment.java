/*
 * Swaps the leanback headers fragment's layout for a custom one. After the base fragment builds
 * its own view, the custom layout is inflated and its header grid is written into the base class's
 * private grid field by reflection, so the base fragment's header logic drives the new grid.
 */
package net.belbetec.settopbox.ui.headers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.HeadersSupportFragment;
import androidx.leanback.widget.VerticalGridView;

import com.ais.mimo.aisplay.tv.R;

import java.lang.reflect.Field;

public class LogoHeadersFragment extends HeadersSupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The super call runs first so that the grid it stores is overwritten below, not the other
        // way round; its returned view is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.lb_headers_fragment_logo, container, false);

        VerticalGridView browseHeaders = (VerticalGridView) rootView.findViewById(net.belbetec.settopbox.R.id.browse_headers);

        // Replace the grid view held by the base fragment with the one from the custom layout
        try {
            // The field is looked up two levels above the runtime class; on any reflection failure
            // the stack trace is printed and the custom layout is still returned.
            Field bv = getClass().getSuperclass().getSuperclass().getDeclaredField("mVerticalGridView");
            bv.setAccessible(true);
            bv.set(this, browseHeaders);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
