/*
 * Binds fragment_inbox_message to sixteen typed child views under a RelativeLayout root. These
 * include header and footer containers, action, delete, next and previous controls, a scroll view,
 * an image with its container, and four text views. Every instance is built through bind, either
 * directly on an existing tree or after inflate creates one. bind resolves the ids one at a time
 * in a fixed order and passes all sixteen to the private constructor, so no child field of a
 * returned binding is null. If any id is absent, the whole bind fails with a NullPointerException
 * naming that id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentInboxMessageBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to RelativeLayout; getRoot hands it back unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout btnAction;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final RelativeLayout btnNextMessage;

    @NonNull
    public final RelativeLayout btnPrevMessage;

    @NonNull
    public final RelativeLayout footer;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout ivInbox;

    @NonNull
    public final ImageView ivMessageImage;

    @NonNull
    public final RelativeLayout ivMessageImageContainer;

    @NonNull
    public final RelativeLayout mainContent;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvMessageBody;

    @NonNull
    public final TextView tvMessageSubtitle;

    @NonNull
    public final TextView tvMessageTitle;

    /**
     * The sixteen child views arrive already checked for null by bind, the only caller. Adding a
     * view means extending this parameter list, the fields and the lookup sequence together.
     */
    private FragmentInboxMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAction, @NonNull ImageView btnDelete,
      @NonNull RelativeLayout btnNextMessage, @NonNull RelativeLayout btnPrevMessage,
      @NonNull RelativeLayout footer, @NonNull RelativeLayout header, @NonNull ImageView icon,
      @NonNull FrameLayout ivInbox, @NonNull ImageView ivMessageImage,
      @NonNull RelativeLayout ivMessageImageContainer, @NonNull RelativeLayout mainContent,
      @NonNull ScrollView scrollView, @NonNull TextView tvAction, @NonNull TextView tvMessageBody,
      @NonNull TextView tvMessageSubtitle, @NonNull TextView tvMessageTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnDelete = btnDelete;
        this.btnNextMessage = btnNextMessage;
        this.btnPrevMessage = btnPrevMessage;
        this.footer = footer;
        this.header = header;
        this.icon = icon;
        this.ivInbox = ivInbox;
        this.ivMessageImage = ivMessageImage;
        this.ivMessageImageContainer = ivMessageImageContainer;
        this.mainContent = mainContent;
        this.scrollView = scrollView;
        this.tvAction = tvAction;
        this.tvMessageBody = tvMessageBody;
        this.tvMessageSubtitle = tvMessageSubtitle;
        this.tvMessageTitle = tvMessageTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): without a parent, the root's layout_
     * attributes have no container to resolve against, and the view stays detached.
     */
    @NonNull
    public static FragmentInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root instead of parent, which is
        // what bind needs as its argument; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_inbox_message, parent, false);
        if (attachToParent) {
            // Requires a non-null parent: with attachToParent true and parent null, this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInboxMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The block runs sixteen lookups, from btn_action to tv_message_title, and each stores its
        // id in id first, so breaking out leaves id pointing at the view that was not found.
        // Lookups after the failing one are skipped: a missing footer means the eleven lookups
        // from header onward are never made.
        missingId: {
            id = R.id.btn_action;
            RelativeLayout btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_next_message;
            RelativeLayout btnNextMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnNextMessage == null) {
                break missingId;
            }

            id = R.id.btn_prev_message;
            RelativeLayout btnPrevMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevMessage == null) {
                break missingId;
            }

            id = R.id.footer;
            RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_inbox;
            FrameLayout ivInbox = ViewBindings.findChildViewById(rootView, id);
            if (ivInbox == null) {
                break missingId;
            }

            id = R.id.iv_message_image;
            ImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageImage == null) {
                break missingId;
            }

            id = R.id.iv_message_image_container;
            // This container and iv_message_image are each found by id starting from the root, not
            // one inside the other, so the image resolves wherever it sits below rootView.
            RelativeLayout ivMessageImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageImageContainer == null) {
                break missingId;
            }

            id = R.id.main_content;
            RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_message_body;
            TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageBody == null) {
                break missingId;
            }

            id = R.id.tv_message_subtitle;
            TextView tvMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_message_title;
            TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly. Many share a type
            // (RelativeLayout, TextView), so swapping two would still compile but would wire views
            // to the wrong fields.
            return new FragmentInboxMessageBinding((RelativeLayout) rootView, btnAction, btnDelete,
                    btnNextMessage, btnPrevMessage, footer, header, icon, ivInbox, ivMessageImage,
                    ivMessageImageContainer, mainContent, scrollView, tvAction, tvMessageBody,
                    tvMessageSubtitle, tvMessageTitle);
        }
        // getResourceName yields a package:id/entry string, for example one ending in id/tv_action
        // when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
