/*
 * Binds the item_inbox_message layout, a FrameLayout root with ten descendants: four TextViews, an
 * ImageView, two ProgressBars, two RelativeLayouts and the root itself exposed a second time as
 * itemInbox. Callers inflate through either inflate overload or hand an existing tree to bind,
 * which resolves each child by ID and builds the binding only when every one is present. A missing
 * child ends the lookups at that point and raises a NullPointerException naming the resource.
 * Fields are final and set once, so a binding refers to exactly one view tree.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ItemInboxMessageBinding implements ViewBinding {

    /**
     * Same object as itemInbox; getRoot returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnMoreItems;

    @NonNull
    public final TextView btnRecentItems;

    /**
     * Not found by a lookup: bind assigns the root view itself here, so this and getRoot() refer
     * to the same FrameLayout.
     */
    @NonNull
    public final FrameLayout itemInbox;

    @NonNull
    public final TextView itemInboxDate;

    @NonNull
    public final TextView itemInboxMessage;

    @NonNull
    public final ImageView itemInboxStatus;

    @NonNull
    public final TextView itemInboxTitle;

    /**
     * Paired in type with progressRecentItems; both must be ProgressBar instances or bind throws
     * ClassCastException at the assignment.
     */
    @NonNull
    public final ProgressBar progressMoreItems;

    @NonNull
    public final ProgressBar progressRecentItems;

    /**
     * rlBack and rlBack2 are separate RelativeLayouts found under two distinct IDs, rl_back and
     * rl_back2.
     */
    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RelativeLayout rlBack2;

    private ItemInboxMessageBinding(@NonNull FrameLayout rootView,
                                    @NonNull TextView btnMoreItems, @NonNull TextView btnRecentItems,
                                    @NonNull FrameLayout itemInbox, @NonNull TextView itemInboxDate,
                                    @NonNull TextView itemInboxMessage,
                                    @NonNull ImageView itemInboxStatus, @NonNull TextView itemInboxTitle,
                                    @NonNull ProgressBar progressMoreItems,
                                    @NonNull ProgressBar progressRecentItems,
                                    @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBack2) {
        this.rootView = rootView;
        this.btnMoreItems = btnMoreItems;
        this.btnRecentItems = btnRecentItems;
        this.itemInbox = itemInbox;
        this.itemInboxDate = itemInboxDate;
        this.itemInboxMessage = itemInboxMessage;
        this.itemInboxStatus = itemInboxStatus;
        this.itemInboxTitle = itemInboxTitle;
        this.progressMoreItems = progressMoreItems;
        this.progressRecentItems = progressRecentItems;
        this.rlBack = rlBack;
        this.rlBack2 = rlBack2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the returned root is unattached and carries no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the FrameLayout root rather than the parent; addView
        // then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_inbox_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInboxMessageBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so a failure reports the first missing ID in the order shown
        // below.
        int id;
        missingId: {
            id = R.id.btn_more_items;
            TextView btnMoreItems = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreItems == null) {
                break missingId;
            }

            id = R.id.btn_recent_items;
            TextView btnRecentItems = ViewBindings.findChildViewById(rootView, id);
            if (btnRecentItems == null) {
                break missingId;
            }

            // findChildViewById searches only the children of rootView, so the root is taken
            // directly instead of looked up; the cast throws ClassCastException if the root is not
            // a FrameLayout.
            FrameLayout itemInbox = (FrameLayout) rootView;

            id = R.id.item_inbox_date;
            TextView itemInboxDate = ViewBindings.findChildViewById(rootView, id);
            if (itemInboxDate == null) {
                break missingId;
            }

            id = R.id.item_inbox_message;
            TextView itemInboxMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemInboxMessage == null) {
                break missingId;
            }

            id = R.id.item_inbox_status;
            ImageView itemInboxStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemInboxStatus == null) {
                break missingId;
            }

            id = R.id.item_inbox_title;
            TextView itemInboxTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemInboxTitle == null) {
                break missingId;
            }

            id = R.id.progress_more_items;
            ProgressBar progressMoreItems = ViewBindings.findChildViewById(rootView, id);
            if (progressMoreItems == null) {
                break missingId;
            }

            id = R.id.progress_recent_items;
            ProgressBar progressRecentItems = ViewBindings.findChildViewById(rootView, id);
            if (progressRecentItems == null) {
                break missingId;
            }

            id = R.id.rl_back;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rl_back2;
            RelativeLayout rlBack2 = ViewBindings.findChildViewById(rootView, id);
            if (rlBack2 == null) {
                break missingId;
            }

            // rootView is passed both as the root and, already cast, as itemInbox, so the two
            // fields hold one object.
            return new ItemInboxMessageBinding((FrameLayout) rootView, btnMoreItems, btnRecentItems,
                    itemInbox, itemInboxDate, itemInboxMessage, itemInboxStatus, itemInboxTitle,
                    progressMoreItems, progressRecentItems, rlBack, rlBack2);
        }
        // Reached only via break, with id naming the absent view as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
