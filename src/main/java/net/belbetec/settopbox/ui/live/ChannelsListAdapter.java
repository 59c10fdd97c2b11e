/*
 * Feeds a RecyclerView an endless channel strip. getItemCount reports Integer.MAX_VALUE and every
 * adapter position is folded onto the real list by getRealPosition, so the channels repeat as the
 * user scrolls. Each row shows the channel poster and number, and the number is bold when the
 * row's id matches the channel given to setSelectedChannel. Enter key presses and clicks map the
 * holder's position back to a list index and pass that item and index to the Callback. The
 * Callback must be set before the first press. Poster loads are cleared when a row is recycled.
 */
package net.belbetec.settopbox.ui.live;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.KeyPressHandler;
import net.belbetec.settopbox.utils.TypeFaceManager;

public class ChannelsListAdapter extends RecyclerView.Adapter<ChannelsListAdapter.ViewHolder> {

    private final List<Item> items;
    private final RequestManager requestManager;
    private Item selectedItem;
    private Callback callback;
    private boolean isExclusiveChannels;

    public ChannelsListAdapter(List<Item> items, RequestManager requestManager, boolean isExclusiveChannels) {
        this.items = items;
        this.requestManager = requestManager;
        this.isExclusiveChannels = isExclusiveChannels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position can be far beyond the list size; with 5 channels, position 12 maps to index
        // 2.
        int currentPosition = getRealPosition(position);
        Item item = items.get(currentPosition);
        // Selection compares ids, not references, so a different Item object with the same id
        // still counts as selected. Numbers are hidden when the adapter was built for exclusive
        // channels.
        holder.bind(item, selectedItem != null && item.getId().equals(selectedItem.getId()), requestManager, !isExclusiveChannels);
        holder.itemView.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (KeyPressHandler.isEnterPressed(keyEvent)) {
                // The position is read at press time instead of using the bind-time position,
                // since items may have moved since this row was bound.
                int adapterPosition = holder.getBindingAdapterPosition();
                // NO_POSITION means the holder has no current adapter position. The key is still
                // consumed, so Enter does not reach other handlers.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return true;
                }
                int currentPosition2 = getRealPosition(adapterPosition);
                callback.onItemClick(items.get(currentPosition2), currentPosition2);
                return true;
            } else {
                return false;
            }
        });
        holder.itemView.setOnClickListener(v -> {
            try {
                // There is no NO_POSITION check on this path. A lookup with -1 gives a negative
                // index, because Java's % keeps the sign. That exception, and any thrown by the
                // callback, is printed and the click is dropped.
                int currentPosition1 = getRealPosition(holder.getBindingAdapterPosition());
                callback.onItemClick(items.get(currentPosition1), currentPosition1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Releases the row's poster load through ImageLoader before the holder is reused for
        // another channel.
        holder.unbind(requestManager);
        super.onViewRecycled(holder);
    }

    // Endless list: adapter positions wrap around via getRealPosition
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public List<Item> getItems() {
        return items;
    }

    public Item getItem(int position) {
        int currentPosition = getRealPosition(position);
        return items.get(currentPosition);
    }

    /**
     * Only non-negative positions give valid indices, because % keeps the sign of its left
     * operand. An empty list returns 0.
     */
    public int getRealPosition(int position) {
        int itemsCount = items.size();
        if (itemsCount != 0) {
            return position % itemsCount;
        }
        return 0;
    }

    public Item getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedChannel(Item selectedItem) {
        this.selectedItem = selectedItem;
        // Rebinds every row, because both the previously selected and the newly selected rows must
        // change their typeface.
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.channel_number)
        TextView number;
        @BindView(R.id.channel_image)
        ImageView image;
        @BindView(R.id.channel_marker)
        View channelMarker;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Item item, boolean isSelected, RequestManager requestManager, boolean isNumberVisible){
            ImageLoader.load(image, item.getPoster(), true, requestManager);
            number.setText(isNumberVisible ? String.valueOf(item.getChannelId()) : " ");
            Context context = number.getContext();

            if (isSelected) {
                number.setTypeface(TypeFaceManager.obtainTypeface(context, Typeface.BOLD));
            } else {
                number.setTypeface(TypeFaceManager.obtainTypeface(context, Typeface.NORMAL));
            }
        }

        public void unbind(RequestManager requestManager){
            ImageLoader.clear(image, requestManager);
        }
    }

    public interface Callback {

        void onItemClick(Item item, int position);

    }
}
