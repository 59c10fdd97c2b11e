/*
 * Assigns the four row views of an inbox message holder from its item view and clears them again
 * on unbind.
 */
package net.belbetec.settopbox.ui.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class InboxMessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private InboxMessageAdapter.MessageHolder target;

  public InboxMessageAdapter$MessageHolder_ViewBinding(InboxMessageAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null rather than throwing when the id is absent, which is why
    // MessageHolder.bind checks each view. A holder built on an empty View ends up with all four
    // null.
    target.statusView = Utils.findOptionalViewAsType(source, R.id.item_inbox_status, "field 'statusView'", ImageView.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.item_inbox_title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findOptionalViewAsType(source, R.id.item_inbox_message, "field 'messageView'", TextView.class);
    target.dateView = Utils.findOptionalViewAsType(source, R.id.item_inbox_date, "field 'dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxMessageAdapter.MessageHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.titleView = null;
    target.messageView = null;
    target.dateView = null;
  }
}
