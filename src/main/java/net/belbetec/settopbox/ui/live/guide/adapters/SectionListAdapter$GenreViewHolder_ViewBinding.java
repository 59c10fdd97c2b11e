/*
 * Butter Knife view binding for GenreViewHolder. The constructor assigns the side panel text view
 * and fails if the layout lacks it; unbind clears the field and can run only once.
 */
package net.belbetec.settopbox.ui.live.guide.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class SectionListAdapter$GenreViewHolder_ViewBinding implements Unbinder {
  private SectionListAdapter.GenreViewHolder target;

  public SectionListAdapter$GenreViewHolder_ViewBinding(SectionListAdapter.GenreViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.side_panel_row_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionListAdapter.GenreViewHolder target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
