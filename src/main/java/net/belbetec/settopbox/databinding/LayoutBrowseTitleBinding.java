/*
 * Binds the layout_browse_title layout, whose root is itself a CustomTitleView and whose only
 * exposed view is that root. bind looks up no children, so the only failures are a null rootView
 * or a root of another class.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.widget.CustomTitleView;

public final class LayoutBrowseTitleBinding implements ViewBinding {

    @NonNull
    private final CustomTitleView rootView;

    /**
     * Same object as rootView, exposed publicly under a second name.
     */
    @NonNull
    public final CustomTitleView browseTitleGroup;

    private LayoutBrowseTitleBinding(@NonNull CustomTitleView rootView,
                                     @NonNull CustomTitleView browseTitleGroup) {
        this.rootView = rootView;
        this.browseTitleGroup = browseTitleGroup;
    }

    @Override
    @NonNull
    public CustomTitleView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBrowseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBrowseTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is the CustomTitleView root, which bind casts;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_browse_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBrowseTitleBinding bind(@NonNull View rootView) {
        // An explicit null check, since without child lookups nothing else would reject a null
        // root before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a CustomTitleView.
        CustomTitleView browseTitleGroup = (CustomTitleView) rootView;

        // Root and browseTitleGroup receive the same object, so getRoot() and browseTitleGroup are
        // interchangeable.
        return new LayoutBrowseTitleBinding((CustomTitleView) rootView, browseTitleGroup);
    }
}
