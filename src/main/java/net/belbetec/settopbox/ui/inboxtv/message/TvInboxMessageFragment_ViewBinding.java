/*
 * Connects the views of a TvInboxMessageFragment layout to the fragment's fields and routes clicks
 * on four buttons to its handler methods. The constructor looks up each view by id in the given
 * root and stores it on the fragment. It also keeps the four clickable views, so unbind can later
 * detach their listeners and clear every bound field. Unbind may run only once per binding.
 */
package net.belbetec.settopbox.ui.inboxtv.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class TvInboxMessageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are still live.
   */
  private TvInboxMessageFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach the view and remove its
   * listener after those fields are cleared.
   */
  private View btnActionView;

  private View btnPrevMessageView;

  private View btnNextMessageView;

  private View btnDeleteView;

  public TvInboxMessageFragment_ViewBinding(final TvInboxMessageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing or the
    // view has another type, so the layout and the fragment must stay in step.
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_message_subtitle, "field 'tvMessageSubtitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvMessageBody = Utils.findRequiredViewAsType(source, R.id.tv_message_body, "field 'tvMessageBody'", TextView.class);
    // Looked up as a plain View first, so one reference can both be cast for the field and carry
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onAction'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", RelativeLayout.class);
    btnActionView = view;
    // The Butter Knife debouncing listener ignores a click that arrives before the main thread has
    // finished handling the previous one.
    btnActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.iv_message_image_container, "field 'imageContainer'", RelativeLayout.class);
    target.ivMessageImage = Utils.findRequiredViewAsType(source, R.id.iv_message_image, "field 'ivMessageImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_prev_message, "field 'btnPrevMessage' and method 'onPrevMessage'");
    target.btnPrevMessage = Utils.castView(view, R.id.btn_prev_message, "field 'btnPrevMessage'", RelativeLayout.class);
    btnPrevMessageView = view;
    btnPrevMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrevMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_message, "field 'btnNextMessage' and method 'onNextMessage'");
    target.btnNextMessage = Utils.castView(view, R.id.btn_next_message, "field 'btnNextMessage'", RelativeLayout.class);
    btnNextMessageView = view;
    btnNextMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextMessage();
      }
    });
    // The delete button has no field on the fragment, only a click handler, so unbind clears no
    // target field for it.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteMessage'");
    btnDeleteView = view;
    btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteMessage();
      }
    });
  }

  @Override
  public void unbind() {
    TvInboxMessageFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageTitle = null;
    target.tvMessageSubtitle = null;
    target.scrollView = null;
    target.tvMessageBody = null;
    target.btnAction = null;
    target.tvAction = null;
    target.imageContainer = null;
    target.ivMessageImage = null;
    target.btnPrevMessage = null;
    target.btnNextMessage = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnPrevMessageView.setOnClickListener(null);
    btnPrevMessageView = null;
    btnNextMessageView.setOnClickListener(null);
    btnNextMessageView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
