/*
 * Feeds the time header an endless run of cells, one per 30-minute slot from startUtcMillis. Each
 * cell is as wide as GuideUtils gives for its slot and shows the slot's start time. update sets
 * the start and rebinds every cell, so GuideUtils' width per hour must be set before the first
 * bind.
 */
package net.belbetec.settopbox.ui.live.guide.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.guide.util.GuideUtils;

/**
 * The half-hour labels of the guide's time header, from the timeline start onwards. The view type
 * is the item layout id, which the fragment's recycled view pool limit is keyed by.
 */
public class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.TimeViewHolder> {

    private static final long TIME_UNIT_MILLIS = TimeUnit.MINUTES.toMillis(30);

    private final String timePattern;
    private long startUtcMillis;

    public TimeListAdapter(Resources res, Context context) {
        // The 12- or 24-hour choice is read once here; a later change of the system setting shows
        // only in a new adapter.
        timePattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
    }

    public void update(long startUtcMillis) {
        this.startUtcMillis = startUtcMillis;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // As many items as an int allows, so the header can scroll right with no practical end.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.program_guide_table_header_row_item;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new TimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        // The multiply is done in long, so far positions do not overflow: with a 10:00 start,
        // position 3 covers 11:30 to 12:00.
        long startTime = startUtcMillis + position * TIME_UNIT_MILLIS;
        long endTime = startTime + TIME_UNIT_MILLIS;

        View itemView = holder.itemView;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // With 600 px per hour, a 30-minute slot is 300 px wide.
        lp.width = GuideUtils.convertMillisToPixel(startTime, endTime);
        itemView.setLayoutParams(lp);
        ((TextView) itemView).setText(DateFormat.format(timePattern, startTime));
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {
        TimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
