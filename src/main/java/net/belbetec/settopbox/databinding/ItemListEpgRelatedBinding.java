/*
 * Binds the item_list_epg_related layout: a RelativeLayout root holding two LinearLayout
 * containers, an ImageView and four TextViews. Both inflate overloads inflate the layout
 * unattached and pass the root to bind, which resolves all seven children by ID before
 * constructing the binding. If any child is absent, bind stops at that lookup and throws a
 * NullPointerException carrying the resource name, so a returned binding always has every field
 * set.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ItemListEpgRelatedBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * containerDates and containerDescription are both typed LinearLayout; a view of another class
     * under either ID makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout containerDates;

    @NonNull
    public final LinearLayout containerDescription;

    /**
     * ImageView under iv_badge; like every field here it is final and non-null once bind succeeds.
     */
    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemListEpgRelatedBinding(@NonNull RelativeLayout rootView,
                                      @NonNull LinearLayout containerDates,
                                      @NonNull LinearLayout containerDescription, @NonNull ImageView ivBadge,
                                      @NonNull TextView tvDate, @NonNull TextView tvDescription,
                                      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.containerDates = containerDates;
        this.containerDescription = containerDescription;
        this.ivBadge = ivBadge;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListEpgRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is not attached and gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListEpgRelatedBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the result is the layout's own RelativeLayout and not the parent.
        // Setting attachToParent to true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.item_list_epg_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListEpgRelatedBinding bind(@NonNull View rootView) {
        // Reflects the current lookup; lookups run in the order container_dates,
        // container_description, iv_badge, tv_date, tv_description, tv_time, tv_title, and the
        // first missing one is reported.
        int id;
        missingId: {
            id = R.id.container_dates;
            // The lookup returns the view cast to the variable's type, so only a wrong class, not
            // a missing view, throws here.
            LinearLayout containerDates = ViewBindings.findChildViewById(rootView, id);
            if (containerDates == null) {
                break missingId;
            }

            id = R.id.container_description;
            LinearLayout containerDescription = ViewBindings.findChildViewById(rootView, id);
            if (containerDescription == null) {
                break missingId;
            }

            id = R.id.iv_badge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every child has been found at this point; the root cast expects a RelativeLayout.
            return new ItemListEpgRelatedBinding((RelativeLayout) rootView, containerDates,
                    containerDescription, ivBadge, tvDate, tvDescription, tvTime, tvTitle);
        }
        // Reached only when a lookup returned null; the message names the resource as
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
