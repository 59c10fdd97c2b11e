/*
 * Finds every annotated child view of LiveEPGExtendedView in a source view, casts it to the
 * field's declared type and stores it. It also wires the reminder and favorites buttons to the
 * view's click methods through debouncing listeners. Constructing it performs the binding; unbind
 * nulls the fields, removes both listeners and may run only once. Every lookup is required, so a
 * layout missing any of these ids fails during binding instead of leaving a null field.
 */
package net.belbetec.settopbox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class LiveEPGExtendedView_ViewBinding implements Unbinder {
    private LiveEPGExtendedView target;

    private View btnReminderView;
    private View btnFavoritesView;

    public LiveEPGExtendedView_ViewBinding(LiveEPGExtendedView target) {
        // The single-argument form searches the target view's own children, which fits a view that
        // inflates its layout into itself.
        this(target, target);
    }

    public LiveEPGExtendedView_ViewBinding(LiveEPGExtendedView target, View source) {

        this.target = target;
        View view;
        target.tvChannelNumber = Utils.findRequiredViewAsType(source, R.id.tv_channel_number,
                "field 'tvChannelNumber'", TextView.class);
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_channel_badge,
                "field 'ivBadge'", ImageView.class);
        target.ivPromotedLogo = Utils.findRequiredViewAsType(source, R.id.iv_promoted_logo,
                "field 'ivPromotedLogo'", ImageView.class);
        target.tvFavorites = Utils.findRequiredViewAsType(source, R.id.tv_favorites,
                "field 'tvFavorites'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status,
                "field 'tvStatus'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.program_progress,
                "field 'progressbar'", ProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder,
                "field 'tvReminder'", TextView.class);
        // The reminder button is both a field and a click target. It is looked up once as a plain
        // View, cast for the field, and the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_reminder,
                "field 'btnReminder' and method 'onReminderClick'");
        target.btnReminder = Utils.castView(view, R.id.btn_reminder,
                "field 'btnReminder'", RelativeLayout.class);
        // Kept here so unbind can detach the listener after the target's fields are cleared.
        btnReminderView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double press
        // runs onReminderClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReminderClick();
            }
        });
        target.tvGenre = Utils.findRequiredViewAsType(source, R.id.tv_genre,
                "field 'tvGenre'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time,
                "field 'tvTime'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description,
                "field 'tvDescription'", TextView.class);
        target.recyclerRelated = Utils.findRequiredViewAsType(source, R.id.recycler_related,
                "field 'recyclerRelated'", RecyclerView.class);
        // The favorites button has a click method but no field, so it is held only in
        // btnFavoritesView.
        view = Utils.findRequiredView(source, R.id.btn_favorites,
                "method 'onFavoriteClick'");
        btnFavoritesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFavoriteClick();
            }
        });
    }

    @Override
    public void unbind() {
        LiveEPGExtendedView target = this.target;
        // Makes a second unbind throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvChannelNumber = null;
        target.ivBadge = null;
        target.ivPromotedLogo = null;
        target.tvFavorites = null;
        target.tvStatus = null;
        target.progressbar = null;
        target.tvTitle = null;
        target.tvReminder = null;
        target.btnReminder = null;
        target.tvGenre = null;
        target.tvTime = null;
        target.tvDescription = null;
        target.recyclerRelated = null;
        // Removing the listeners stops the buttons from reaching the target through the anonymous
        // click classes.
        btnReminderView.setOnClickListener(null);
        btnReminderView = null;
        btnFavoritesView.setOnClickListener(null);
        btnFavoritesView = null;
    }
}
