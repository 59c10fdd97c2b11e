/*
 * Connects ConfigActivity's progressBar field to the view with id progress_bar and clears it on
 * unbind. A second unbind throws IllegalStateException.
 */
package net.belbetec.settopbox.ui.config;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // Uses the activity window's decor view as the search root, so any view in the content tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigActivity_ViewBinding(ConfigActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
