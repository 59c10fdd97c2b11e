/*
 * Builds one ViewPager page per program in a channel's guide. Each page shows a backdrop, the
 * program title, its time range, and a label saying whether it is on now, next, later or earlier.
 * getCurrentProgram scans the list for the program airing at this moment, and its index drives
 * those labels. The current page also gets the accent color, a visible progress bar and the
 * TAG_CURRENT_VIEW tag, so callers can find it among the pager's children. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every page.
 */
package net.belbetec.settopbox.ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;

import java.util.Date;
import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.TimeUtils;

public class EpgListViewPagerAdapter extends PagerAdapter {

    /**
     * Set on the page of the program airing now; every other page gets a null tag.
     */
    public static final String TAG_CURRENT_VIEW = "tag_current_view";

    private final List<Item> items;
    private final RequestManager requestManager;
    private final Item channel;

    public EpgListViewPagerAdapter(List<Item> items, Item channel, RequestManager requestManager) {
        this.items = items;
        this.channel = channel;
        this.requestManager = requestManager;
    }

    public Item getItem(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        // There is no range check, so a position outside a non-empty list throws.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup parent, int position) {
        // Fallback text shown when the item lacks a start or end time.
        String startTime = "00:00";
        String endTime = "00:00";

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.item_epg, parent, false);

        Item item = items.get(position);

        ProgressBar progressBar = layout.findViewById(R.id.channel_progress);
        TextView channelTitle = layout.findViewById(R.id.channel_title);
        TextView channelStartTime = layout.findViewById(R.id.channel_start_time);
        TextView epgTitle = layout.findViewById(R.id.channel_epg_title);
        TextView epgTime = layout.findViewById(R.id.channel_epg_time);
        ImageView backdrop = layout.findViewById(R.id.item_epg_image);

        String backdropUrl = item.getBackdrop();
        if (backdropUrl != null) {
            backdrop.setVisibility(View.VISIBLE);
            ImageLoader.load(backdrop, backdropUrl, requestManager);
        } else {
            backdrop.setVisibility(View.GONE);
        }

        // The progress scale is 0 to 1000; this adapter never sets the progress value itself.
        progressBar.setMax(1000);

        if (item.getProgramStartTime() != null) {
            startTime = TimeUtils.PROGRAM_TIME_FORMAT.format(item.getProgramStartTime());
        }
        if (item.getProgramEndTime() != null) {
            endTime = TimeUtils.PROGRAM_TIME_FORMAT.format(item.getProgramEndTime());
        }

        epgTitle.setText(item.getTitle());
        epgTime.setText(String.format("%s - %s", startTime, endTime));

        int currentProgram = getCurrentProgram();
        if (currentProgram == position) {
            layout.setTag(TAG_CURRENT_VIEW);
            // live_epg_time_now is a format string that receives the channel title.
            channelTitle.setText(String.format(context.getString(R.string.live_epg_time_now), channel.getTitle()));
            channelTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            layout.setTag(null);
            progressBar.setVisibility(View.INVISIBLE);
            channelTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

            // With current program 3, page 4 reads next, pages 5 and beyond read later, and pages
            // 0 to 2 read previous.
            if ((currentProgram + 1) == position) {
                channelTitle.setText(context.getString(R.string.live_epg_time_next));
            } else if ((currentProgram + 1) < position) {
                channelTitle.setText(context.getString(R.string.epg_later));
            } else {
                channelTitle.setText(context.getString(R.string.epg_previous));
            }

            // Only non-current pages show the start time in this field.
            channelStartTime.setText(startTime);
        }

        // Inserts the page at child index 0 and returns the view itself as the page key, which
        // isViewFromObject matches by equality.
        parent.addView(layout, 0);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCurrentProgram() {
        int programsCount = getCount();
        Date now = new Date();
        // The first match wins. A program is current if now lies strictly between its start and
        // end, or if start equals end. Programs missing either time are skipped. If nothing
        // matches, 0 is returned, so the first program is treated as current.
        for (int i = 0; i < programsCount; i++) {
            Item item = items.get(i);
            Date startProgramDate = item.getProgramStartTime();
            Date endProgramDate = item.getProgramEndTime();
            if (startProgramDate != null && endProgramDate != null) {
                if ((now.after(startProgramDate)
                        && now.before(endProgramDate)) ||
                        (startProgramDate.equals(endProgramDate))) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as stale, so each data change destroys and reinstantiates all pages
        // instead of keeping old ones.
        return POSITION_NONE;
    }
}
