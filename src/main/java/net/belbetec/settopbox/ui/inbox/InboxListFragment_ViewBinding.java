/*
 * Connects InboxListFragment to its layout. The constructor assigns the inbox RecyclerView and
 * routes clicks on the done view to actionDone; unbind undoes both.
 */
package net.belbetec.settopbox.ui.inbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class InboxListFragment_ViewBinding implements Unbinder {
  private InboxListFragment target;

  private View actionDoneView;

  public InboxListFragment_ViewBinding(final InboxListFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException, naming the field or method, when the
    // id is missing from the layout.
    target.recyclerInbox = Utils.findRequiredViewAsType(source, R.id.recycler_inbox, "field 'recyclerInbox'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.inbox_action_done, "method 'actionDone'");
    actionDoneView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // so a rapid double press runs actionDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionDone();
      }
    });
  }

  @Override
  public void unbind() {
    InboxListFragment target = this.target;
    // unbind may run only once, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerInbox = null;

    actionDoneView.setOnClickListener(null);
    actionDoneView = null;
  }
}
