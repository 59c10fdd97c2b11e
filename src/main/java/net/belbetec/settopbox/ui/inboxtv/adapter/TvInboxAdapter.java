/*
 * Binds a list of InboxViewModel items to inbox rows for a RecyclerView and forwards each row
 * click, with its item, to the InteractionsListener. Unread items get a bold typeface and the
 * not-viewed icon.
 */
package net.belbetec.settopbox.ui.inboxtv.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.inboxtv.viewmodel.InboxViewModel;
import net.belbetec.settopbox.utils.TypeFaceManager;

public class TvInboxAdapter extends RecyclerView.Adapter<TvInboxAdapter.InboxViewHolder> {

    private InteractionsListener listener;
    private ArrayList<InboxViewModel> data;

    public interface InteractionsListener {

        void onMessageClicked(InboxViewModel message);
    }

    public TvInboxAdapter(InteractionsListener listener, ArrayList<InboxViewModel> data) {
        this.listener = listener;
        // Keeps the caller's list instance, not a copy, so getData returns the same list the
        // adapter draws from.
        this.data = data;
    }

    public ArrayList<InboxViewModel> getData() {
        return data;
    }

    public void setData(ArrayList<InboxViewModel> newData) {
            // Appends rather than replaces: two shown items plus setData with three gives five
            // rows. notifyDataSetChanged then rebinds every visible row.
            data.addAll(newData);
            notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inbox_message, parent, false);
        return new InboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InboxViewHolder holder, int position) {
        // Every row gets the adapter's single listener.
        holder.bind(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class InboxViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivStatus;
        private TextView tvTitle;
        private TextView tvSubtitle;
        private TextView tvDate;

        public InboxViewHolder(@NonNull View itemView) {
            super(itemView);

            ivStatus = itemView.findViewById(R.id.item_inbox_status);
            tvTitle = itemView.findViewById(R.id.item_inbox_title);
            tvSubtitle = itemView.findViewById(R.id.item_inbox_message);
            tvDate = itemView.findViewById(R.id.item_inbox_date);
        }

        public void bind(InboxViewModel item, InteractionsListener listener) {
            // Holders are recycled, so each bind resets every view; otherwise a read row could
            // keep the bold font of the unread item it showed before.
            int typefaceValue = item.isNew() ? Typeface.BOLD : Typeface.NORMAL;
            int drawableId = item.isNew() ? R.drawable.inbox_not_viewed_icon_selector : R.drawable.inbox_viewed_icon_selector;
            Typeface typeface = TypeFaceManager.obtainTypeface(itemView.getContext(), typefaceValue);

            ivStatus.setImageResource(drawableId);
            tvTitle.setText(item.getTitle());
            tvTitle.setTypeface(typeface);
            tvSubtitle.setText(item.getSubtitle());
            tvSubtitle.setTypeface(typeface);
            tvDate.setText(item.getDate());
            tvDate.setTypeface(typeface);

            // Replaced on each bind, so a recycled row reports the item it shows now, not an
            // earlier one.
            itemView.setOnClickListener(v -> listener.onMessageClicked(item));
        }
    }
}
