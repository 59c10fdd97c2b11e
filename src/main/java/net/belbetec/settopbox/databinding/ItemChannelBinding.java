/*
 * Wraps the item_channel layout, whose LinearLayout root holds an ImageView, a View and a TextView
 * that bind resolves by ID. Callers either inflate a new tree through one of the two inflate
 * overloads or pass an existing root to bind. Construction succeeds only when all three children
 * exist, and otherwise a NullPointerException names the missing one.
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

public final class ItemChannelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView channelImage;

    @NonNull
    public final View channelMarker;

    @NonNull
    public final TextView channelNumber;

    private ItemChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView channelImage,
                               @NonNull View channelMarker, @NonNull TextView channelNumber) {
        this.rootView = rootView;
        this.channelImage = channelImage;
        this.channelMarker = channelMarker;
        this.channelNumber = channelNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate hands back the layout's root, which bind needs to cast
        // and search. Parent, when given, still supplies layout parameters, and it must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChannelBinding bind(@NonNull View rootView) {
        // Kept up to date before each lookup, so on failure it holds the first missing ID in the
        // order channel_image, channel_marker, channel_number.
        int id;
        missingId: {
            id = R.id.channel_image;
            // findChildViewById returns the view typed to the variable, so a view of another class
            // under this ID throws ClassCastException at the assignment.
            ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
            if (channelImage == null) {
                break missingId;
            }

            id = R.id.channel_marker;
            View channelMarker = ViewBindings.findChildViewById(rootView, id);
            if (channelMarker == null) {
                break missingId;
            }

            id = R.id.channel_number;
            TextView channelNumber = ViewBindings.findChildViewById(rootView, id);
            if (channelNumber == null) {
                break missingId;
            }

            // Casting the root assumes item_channel's top view is a LinearLayout.
            return new ItemChannelBinding((LinearLayout) rootView, channelImage, channelMarker,
                    channelNumber);
        }
        // getResourceName produces a name of the form package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
