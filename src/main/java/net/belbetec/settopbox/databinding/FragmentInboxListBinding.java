/*
 * Binds fragment_inbox_list: a RelativeLayout root holding a header LinearLayout, two ImageViews,
 * a RecyclerView and two TextViews. inflate creates the tree, optionally adds it to a parent, and
 * forwards it to bind. bind resolves the six ids in a fixed order. It either returns a binding
 * holding every view or throws a NullPointerException that names the first id it could not
 * resolve.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentInboxListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView inboxActionDone;

    @NonNull
    public final RecyclerView recyclerInbox;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSubject;

    /**
     * Reached only from bind, so none of these fields can hold null even though they are assigned
     * without checks.
     */
    private FragmentInboxListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageView icon, @NonNull ImageView inboxActionDone,
      @NonNull RecyclerView recyclerInbox, @NonNull TextView tvDate, @NonNull TextView tvSubject) {
        this.rootView = rootView;
        this.header = header;
        this.icon = icon;
        this.inboxActionDone = inboxActionDone;
        this.recyclerInbox = recyclerInbox;
        this.tvDate = tvDate;
        this.tvSubject = tvSubject;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInboxListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root, and the manual addView below does
        // the attaching, so the same view reaches bind whether or not attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_inbox_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInboxListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Example: if header, icon and inbox_action_done are found but recycler_inbox is not, id
        // still holds R.id.recycler_inbox at the break. tv_date and tv_subject are never searched,
        // and the message names recycler_inbox.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.inbox_action_done;
            ImageView inboxActionDone = ViewBindings.findChildViewById(rootView, id);
            if (inboxActionDone == null) {
                break missingId;
            }

            id = R.id.recycler_inbox;
            RecyclerView recyclerInbox = ViewBindings.findChildViewById(rootView, id);
            if (recyclerInbox == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_subject;
            TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
            if (tvSubject == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here instead of the missing-id error.
            return new FragmentInboxListBinding((RelativeLayout) rootView, header, icon,
                    inboxActionDone, recyclerInbox, tvDate, tvSubject);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
