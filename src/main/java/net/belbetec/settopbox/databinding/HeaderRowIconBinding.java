/*
 * Binds the header_row_icon layout: it inflates the layout or wraps an existing tree, then
 * resolves an ImageView, a TextView and a plain View under a LinearLayout root into final fields.
 * Every path to an instance passes through bind, which either finds all three children or throws,
 * so the public fields are never null.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class HeaderRowIconBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView headerLabel;

    @NonNull
    public final View marker;

    private HeaderRowIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerIcon,
                                 @NonNull TextView headerLabel, @NonNull View marker) {
        this.rootView = rootView;
        this.headerIcon = headerIcon;
        this.headerLabel = headerLabel;
        this.marker = marker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderRowIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root keeps no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderRowIconBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the call returns the inflated root and not the parent;
        // attaching happens in the next step. A true attachToParent with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.header_row_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderRowIconBinding bind(@NonNull View rootView) {
        // Records the ID under test, so the exception after the block reports the first absent
        // view in the order header_icon, header_label, marker.
        int id;
        missingId: {
            id = R.id.header_icon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.header_label;
            TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }

            id = R.id.marker;
            View marker = ViewBindings.findChildViewById(rootView, id);
            if (marker == null) {
                break missingId;
            }

            // Children are checked before the root is cast; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new HeaderRowIconBinding((LinearLayout) rootView, headerIcon, headerLabel,
                    marker);
        }
        // Only a failed lookup reaches this line, with id still set to the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
