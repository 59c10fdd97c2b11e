/*
 * Shows AccountInfo name and value pairs as list rows and reports row clicks to an optional
 * Callback. Each bind fills the row's two text views from the entry at that position and installs
 * a click listener that forwards the holder's current position.
 */
package net.belbetec.settopbox.ui.settings.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.settings.models.AccountInfo;

public class AccountInfoAdapter extends RecyclerView.Adapter<AccountInfoAdapter.ViewHolder> {

    /**
     * Kept by reference, and getItemCount reads its current size, so edits to this list need a
     * matching notify call on the adapter.
     */
    private ArrayList<AccountInfo> results;

    private Callback callback;

    public AccountInfoAdapter(ArrayList<AccountInfo> results) {
        this.results = results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_account_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountInfo accountInfo = results.get(position);
        holder.tvName.setText(accountInfo.getName());
        holder.tvValue.setText(accountInfo.getValue());

        // callback is read at click time, so setCallback works before or after binding; with a
        // null callback clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if(callback != null) {
                // This is the row's position at click time rather than at bind time, so it stays
                // right after moves; it is RecyclerView.NO_POSITION (-1) once the row is removed.
                callback.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_value)
        TextView tvValue;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface Callback {

        void onItemClick(int position);
    }
}
