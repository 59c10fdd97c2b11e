/*
 * Binds fragment_live_options, a FrameLayout root holding one leanback VerticalGridView. inflate
 * builds the tree, and bind looks up the single grid_view id, then either returns the binding or
 * throws a NullPointerException naming that id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentLiveOptionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VerticalGridView gridView;

    private FragmentLiveOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalGridView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept apart from inflation so the returned view is always the layout's own
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_live_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveOptionsBinding bind(@NonNull View rootView) {
        // With only one view to resolve, no labeled block is needed: the check and throw sit
        // inline, and the message ends with the grid_view resource name.
        int id = R.id.grid_view;
        VerticalGridView gridView = ViewBindings.findChildViewById(rootView, id);
        if (gridView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is cast without a check, so a root that is not a FrameLayout throws
        // ClassCastException even after the grid view was found.
        return new FragmentLiveOptionsBinding((FrameLayout) rootView, gridView);
    }
}
