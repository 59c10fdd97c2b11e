/*
 * Holds the two TextViews, tv_name and tv_value, of the item_list_account_info layout beneath a
 * RelativeLayout root. Inflating through either overload or wrapping an existing tree both end in
 * bind, which returns a binding only when both children are found.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ItemListAccountInfoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    private ItemListAccountInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
                                       @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached, leaving the caller to place getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the result; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_list_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListAccountInfoBinding bind(@NonNull View rootView) {
        // After a failed lookup this holds tv_name if both are missing, since tv_name is checked
        // first.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ItemListAccountInfoBinding((RelativeLayout) rootView, tvName, tvValue);
        }
        // Converts the missing ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
