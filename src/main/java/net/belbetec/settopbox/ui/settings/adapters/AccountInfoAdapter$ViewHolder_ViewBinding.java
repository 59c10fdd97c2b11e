/*
 * Wires the two text views of an AccountInfoAdapter.ViewHolder from its row view by id and
 * releases them on unbind, which may run only once.
 */
package net.belbetec.settopbox.ui.settings.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class AccountInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountInfoAdapter.ViewHolder target;

  @UiThread
  public AccountInfoAdapter$ViewHolder_ViewBinding(AccountInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or the view there is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoAdapter.ViewHolder target = this.target;
    // A second call fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
  }
}
