/*
 * Looks up the badge, title, description, time and date views in a related-program row and stores
 * them in the LiveEPGRelatedAdapter holder. unbind clears them and throws on a second call. Each
 * lookup is required and type-checked, so a row layout that lacks an id, or has the wrong view
 * type, fails on construction.
 */
package net.belbetec.settopbox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class LiveEPGRelatedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LiveEPGRelatedAdapter.ViewHolder target;

    public LiveEPGRelatedAdapter$ViewHolder_ViewBinding(LiveEPGRelatedAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target
                .tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveEPGRelatedAdapter.ViewHolder target = this.target;
        // The guard allows exactly one release per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBadge = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.tvTime = null;
        target.tvDate = null;
    }
}
