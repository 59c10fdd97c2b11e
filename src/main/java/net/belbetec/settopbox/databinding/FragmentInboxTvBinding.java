/*
 * Binds fragment_inbox_tv: a RelativeLayout root with a return ImageView, a header LinearLayout,
 * an icon, a RecyclerView and two TextViews. Either inflate overload produces the view tree and
 * forwards it to bind, which fetches the six children by id and assembles the binding. The first
 * child bind cannot find aborts binding with a NullPointerException carrying that id's resource
 * name.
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

public final class FragmentInboxTvBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Located by R.id.btn_return; like every public field it is final and set once in the
     * constructor, so binding a different view tree requires a new binding object.
     */
    @NonNull
    public final ImageView btnReturn;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView rvInbox;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSubject;

    /**
     * Called only from bind, after all six lookups have succeeded.
     */
    private FragmentInboxTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnReturn,
      @NonNull LinearLayout header, @NonNull ImageView icon, @NonNull RecyclerView rvInbox,
      @NonNull TextView tvDate, @NonNull TextView tvSubject) {
        this.rootView = rootView;
        this.btnReturn = btnReturn;
        this.header = header;
        this.icon = icon;
        this.rvInbox = rvInbox;
        this.tvDate = tvDate;
        this.tvSubject = tvSubject;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInboxTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInboxTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is still passed so the inflater can create layout params for it, but attachment
        // waits for the explicit addView below, which needs parent non-null.
        View root = inflater.inflate(R.layout.fragment_inbox_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInboxTvBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The order affects only which id is reported: with both rv_inbox and tv_date absent, the
        // break happens at rv_inbox and the message names it, not tv_date.
        missingId: {
            id = R.id.btn_return;
            ImageView btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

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

            id = R.id.rv_inbox;
            RecyclerView rvInbox = ViewBindings.findChildViewById(rootView, id);
            if (rvInbox == null) {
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
            // ClassCastException here after all lookups have passed.
            return new FragmentInboxTvBinding((RelativeLayout) rootView, btnReturn, header, icon,
                    rvInbox, tvDate, tvSubject);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
