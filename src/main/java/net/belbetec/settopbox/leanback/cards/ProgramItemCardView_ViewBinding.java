/*
 * Looks up the six view fields of ProgramItemCardView by id in a view tree and later sets them to
 * null. ButterKnife.bind on the card reaches the two-argument constructor, with the card as both
 * target and source. Each lookup throws, naming the quoted field, when the id is missing or the
 * view has another class. unbind nulls the fields and rejects a second call because target is
 * cleared first.
 */
package net.belbetec.settopbox.leanback.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class ProgramItemCardView_ViewBinding implements Unbinder {

    private ProgramItemCardView target;

    public ProgramItemCardView_ViewBinding(ProgramItemCardView target) {
        this(target, target);
    }

    public ProgramItemCardView_ViewBinding(ProgramItemCardView target, View view) {
        this.target = target;

        target.cardProgramPoster = Utils.findRequiredViewAsType(view, R.id.card_program_poster, "field 'cardProgramPoster'", ImageView.class);
        target.cardProgramDateMonth = Utils.findRequiredViewAsType(view, R.id.card_program_date_month, "field 'cardProgramDateMonth'", TextView.class);
        target.cardProgramDateDay = Utils.findRequiredViewAsType(view, R.id.card_program_date_day, "field 'cardProgramDateDay'", TextView.class);
        target.cardProgramTitle = Utils.findRequiredViewAsType(view, R.id.card_program_title, "field 'cardProgramTitle'", TextView.class);
        target.cardProgramTime = Utils.findRequiredViewAsType(view, R.id.card_program_time, "field 'cardProgramTime'", TextView.class);
        target.cardProgramChannelLogo = Utils.findRequiredViewAsType(view, R.id.card_program_channel_logo, "field 'cardProgramChannelLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProgramItemCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes the instance single-use.
        this.target = null;

        target.cardProgramPoster = null;
        target.cardProgramDateMonth = null;
        target.cardProgramDateDay = null;
        target.cardProgramTitle = null;
        target.cardProgramTime = null;
        target.cardProgramChannelLogo = null;
    }
}
