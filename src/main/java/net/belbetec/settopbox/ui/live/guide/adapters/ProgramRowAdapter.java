/*
 * Fills one channel's horizontal row with ProgramItemView cells, one per program, each spanning
 * that program's start and end times. When a cell gains focus, the fragment records this row's
 * RecyclerView and the focused program, which ChannelTableAdapter's scroll listener reads, and the
 * cell's updateFocus runs. Losing focus removes any updateFocus callbacks still queued.
 * getProgramIndexAtTime lets the channel row find where to scroll.
 */
package net.belbetec.settopbox.ui.live.guide.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.guide.EpgGridFragment;
import net.belbetec.settopbox.ui.live.guide.ui.ProgramItemView;

public class ProgramRowAdapter extends RecyclerView.Adapter<ProgramRowAdapter.ProgramViewHolder> {

    private List<Item> programList;

    private EpgGridFragment epgGridFragment;

    /**
     * Set in onAttachedToRecyclerView and null before that.
     */
    private RecyclerView parentRecyclerView;

    public ProgramRowAdapter(EpgGridFragment epgGridFragment) {
        this.epgGridFragment = epgGridFragment;
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_guide_table_item, parent, false);
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProgramViewHolder holder, final int position) {

        final Item programItem = programList.get(position);
        // Each cell receives its program with start and end in epoch milliseconds.
        holder.program.setValues(programItem, programItem.getProgramStartTime().getTime(), programItem.getProgramEndTime().getTime());
        holder.program.setOnFocusChangeListener((v, hasFocus) -> {
            if (v.hasFocus()) {
                epgGridFragment.setCurrentFocusedRecycler(parentRecyclerView);
                // The position is read when focus arrives rather than captured at bind time, so it
                // follows later moves of the holder.
                epgGridFragment.currentFocusProgram = programList.get(holder.getBindingAdapterPosition());
                ((ProgramItemView) v).updateFocus.run();
            } else {
                // The handler is null while the view is detached; in that case no callbacks need
                // removing.
                Handler handler = v.getHandler();
                if (handler != null) {
                    handler.removeCallbacks(((ProgramItemView) v).updateFocus);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecyclerView = recyclerView;
    }

    @Override
    public void onViewRecycled(ProgramViewHolder holder) {
        holder.onUnbind();
    }

    @Override
    public int getItemCount() {
        return programList != null ? programList.size() : 0;
    }

    public void setData(List<Item> program) {
        if (this.programList != program) {
            this.programList = program;
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan for the first program whose start ≤ t < end, returning -1 when none matches or
     * the list is null. With programs 10:00–11:00 and 11:00–12:00, t = 11:00 returns index 1
     * because the end is exclusive.
     */
    public int getProgramIndexAtTime(long milliTime) {
        if (programList != null) {
            for (int i = 0; i < programList.size(); i++) {
                if (programList.get(i).getProgramStartTime().getTime() <= milliTime && milliTime < programList.get(i).getProgramEndTime().getTime()) {
                    return i;
                }
            }
        }
        return -1;
    }


    public Item getProgramEntry(int index) {
        return programList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not stay with a program when the list changes.
        return position;
    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {

        protected ProgramItemView program;

        public ProgramViewHolder(View itemView) {
            super(itemView);

            program = (ProgramItemView) itemView.findViewById(R.id.programm);
        }

        /**
         * Clears the cell when RecyclerView recycles this holder, called from onViewRecycled.
         */
        public void onUnbind() {
            ((ProgramItemView) itemView).clearValues();
        }

    }


}
