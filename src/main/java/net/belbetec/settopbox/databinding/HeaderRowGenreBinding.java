/*
 * Inflates or wraps the header_row_genre layout and keeps typed, non-null references to its
 * LinearLayout root and four child views, so callers reach them without repeated ID lookups. Both
 * inflate overloads lead into bind, the one place where views are resolved, so a binding exists
 * only once every required child has been found. The private constructor sets each field once,
 * which ties a binding to the single view tree it was built from.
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

public final class HeaderRowGenreBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final View marker;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvLiveGenreName;

    private HeaderRowGenreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
                                  @NonNull View marker, @NonNull View separator,
                                  @NonNull TextView tvLiveGenreName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.marker = marker;
        this.separator = separator;
        this.tvLiveGenreName = tvLiveGenreName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderRowGenreBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container and is not
        // attached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderRowGenreBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attach set to false makes the return value the layout's own root rather
        // than the parent, which bind needs. The parent still supplies layout parameters. When
        // attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.header_row_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderRowGenreBinding bind(@NonNull View rootView) {
        // Holds the ID being checked, so after a failed lookup it names the first missing view in
        // the fixed order iv_icon, marker, separator, tv_live_genre_name.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.marker;
            View marker = ViewBindings.findChildViewById(rootView, id);
            if (marker == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tv_live_genre_name;
            TextView tvLiveGenreName = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveGenreName == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new HeaderRowGenreBinding((LinearLayout) rootView, ivIcon, marker, separator,
                    tvLiveGenreName);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // of the form package:type/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
