/*
 * Shows a fixed list of related programs in a RecyclerView, one row per entry with badge, title,
 * description, time and date. A row click calls the Callback's onRelatedClick, but only when a
 * callback has been set. The callback is not told which row was clicked. The constructor keeps the
 * caller's list itself, so callers that change it must notify the adapter.
 */
package net.belbetec.settopbox.ui.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.entity.LiveEPGRelated;
import net.belbetec.settopbox.utils.ImageLoader;

public class LiveEPGRelatedAdapter extends RecyclerView.Adapter<LiveEPGRelatedAdapter.ViewHolder> {

	private Callback callback;
	private ArrayList<LiveEPGRelated> results;
	private final RequestManager requestManager;

	public LiveEPGRelatedAdapter(ArrayList<LiveEPGRelated> results, RequestManager requestManager) {
		this.results = results;
		this.requestManager = requestManager;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_list_epg_related, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		LiveEPGRelated item = results.get(position);
		holder.tvTitle.setText(item.getTitle());
		holder.tvDescription.setText(item.getDescription());
		ImageLoader.load(holder.ivBadge, item.getBadgeUrl(), requestManager);
		holder.tvTime.setText(item.getTime());
		holder.tvDate.setText(item.getDate());
		// A fresh listener is attached on every bind. The callback is read at click time, so a
		// setCallback call made after binding still takes effect.
		holder.itemView.setOnClickListener(v -> {
			if (callback != null) {
				callback.onRelatedClick();
			}
		});
	}

	@Override
	public int getItemCount() {
		// results must be non-null; the row count follows it directly.
		return results.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_badge)
		ImageView ivBadge;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_description)
		TextView tvDescription;
		@BindView(R.id.tv_time)
		TextView tvTime;
		@BindView(R.id.tv_date)
		TextView tvDate;

		public ViewHolder(View view) {
			super(view);
			// Fills the annotated fields through the matching holder binding class, so all five
			// views must exist in the row layout.
			ButterKnife.bind(this, view);
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {
		void onRelatedClick();
	}
}
