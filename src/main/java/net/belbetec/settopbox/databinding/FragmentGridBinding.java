/*
 * Binds the fragment_grid layout, whose root FrameLayout serves both as the root and as
 * browseDummy, plus a dock FrameLayout and a leanback BrowseFrameLayout. The inflate overloads
 * build the view tree and pass it to bind. bind checks the two child ids and builds the binding,
 * or throws a NullPointerException naming the first id it could not find.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentGridBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the root view itself, so browseDummy and getRoot return the same FrameLayout.
     */
    @NonNull
    public final FrameLayout browseDummy;

    @NonNull
    public final FrameLayout browseGridDock;

    @NonNull
    public final BrowseFrameLayout gridFrame;

    private FragmentGridBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout browseDummy, @NonNull FrameLayout browseGridDock,
      @NonNull BrowseFrameLayout gridFrame) {
        this.rootView = rootView;
        this.browseDummy = browseDummy;
        this.browseGridDock = browseGridDock;
        this.gridFrame = gridFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and parent null, parent.addView below throws
        // NullPointerException, so callers must pass a parent whenever they ask to attach.
        View root = inflater.inflate(R.layout.fragment_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGridBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // browseDummy needs no lookup because the root is cast and reused, so it has no
            // missing-id case; a root that is not a FrameLayout throws ClassCastException here.
            FrameLayout browseDummy = (FrameLayout) rootView;

            // This id is checked before grid_frame, so if both views are absent the exception
            // names browse_grid_dock only.
            id = R.id.browse_grid_dock;
            FrameLayout browseGridDock = ViewBindings.findChildViewById(rootView, id);
            if (browseGridDock == null) {
                break missingId;
            }

            id = R.id.grid_frame;
            BrowseFrameLayout gridFrame = ViewBindings.findChildViewById(rootView, id);
            if (gridFrame == null) {
                break missingId;
            }

            return new FragmentGridBinding((FrameLayout) rootView, browseDummy, browseGridDock,
                    gridFrame);
        }
        // Reached only through a break, with id holding the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
