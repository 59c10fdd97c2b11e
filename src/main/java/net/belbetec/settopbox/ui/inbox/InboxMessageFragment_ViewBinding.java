/*
 * Connects InboxMessageFragment's view fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id in the source view and assigns
 * the fragment's fields. It also attaches click listeners for action, previous, next and delete
 * that call the fragment's handler methods, and keeps those four views so unbind can detach the
 * listeners. unbind clears the fragment's fields and this object's references; a second call
 * throws.
 */
package net.belbetec.settopbox.ui.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class InboxMessageFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private InboxMessageFragment target;
    private View btnActionView;
    private View btnPrevView;
    private View btnNextView;
    private View btnDeleteView;

    /**
     * Each required lookup fails with an error naming the field or method if the id is missing, so
     * the layout must contain every id used here.
     */
    public InboxMessageFragment_ViewBinding(final InboxMessageFragment target, final View source) {
        this.target = target;

        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.tvMessageSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_message_subtitle, "field 'tvMessageSubtitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.tvMessageBody = Utils.findRequiredViewAsType(source, R.id.tv_message_body, "field 'tvMessageBody'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onAction'");
        target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", RelativeLayout.class);
        btnActionView = view;
        // A debouncing listener ignores a repeat click that arrives before the earlier one has
        // been handled, so a quick double press does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction();
            }
        });
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.iv_message_image_container, "field 'imageContainer'", RelativeLayout.class);
        target.ivMessageImage = Utils.findRequiredViewAsType(source, R.id.iv_message_image, "field 'ivMessageImage'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_prev_message, "field 'btnPrevMessage' and method 'onPrevMessage'");
        target.btnPrevMessage = Utils.castView(view2, R.id.btn_prev_message, "field 'btnPrevMessage'", RelativeLayout.class);
        btnPrevView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrevMessage();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_next_message, "field 'btnNextMessage' and method 'onNextMessage'");
        target.btnNextMessage = Utils.castView(view3, R.id.btn_next_message, "field 'btnNextMessage'", RelativeLayout.class);
        btnNextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextMessage();
            }
        });
        // The delete button has no field in the fragment, only a click handler, so it is looked up
        // as a plain View and kept only for unbinding.
        View view4 = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteMessage'");
        btnDeleteView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteMessage();
            }
        });
    }

    @Override
    public void unbind() {
        InboxMessageFragment inboxMessageFragment = target;
        if (inboxMessageFragment != null) {
            target = null;
            inboxMessageFragment.tvMessageTitle = null;
            inboxMessageFragment.tvMessageSubtitle = null;
            inboxMessageFragment.scrollView = null;
            inboxMessageFragment.tvMessageBody = null;
            inboxMessageFragment.btnAction = null;
            inboxMessageFragment.tvAction = null;
            inboxMessageFragment.imageContainer = null;
            inboxMessageFragment.ivMessageImage = null;
            inboxMessageFragment.btnPrevMessage = null;
            inboxMessageFragment.btnNextMessage = null;
            // Listeners are removed so the views no longer hold references back to the fragment
            // through the handlers.
            btnActionView.setOnClickListener(null);
            btnActionView = null;
            btnPrevView.setOnClickListener(null);
            btnPrevView = null;
            btnNextView.setOnClickListener(null);
            btnNextView = null;
            btnDeleteView.setOnClickListener(null);
            btnDeleteView = null;
            return;
        }
        // Reached only when target is already null, that is, after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
