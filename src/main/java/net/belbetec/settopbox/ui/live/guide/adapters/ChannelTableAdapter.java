/*
 * Builds one guide row per channel, with a header (number and logo) and a nested horizontal
 * ProgramRow driven by its own ProgramRowAdapter. On bind, the nested row is scrolled so that the
 * program airing at the timeline's current scroll time lines up with the fragment's time row. Each
 * holder watches global focus changes inside its own row. When focus moves between program cells,
 * it fades the detail panel out and schedules a fade-in that fills in the selected program's
 * title, time, description and poster. A scroll listener re-aligns the time row and postpones that
 * fade-in until scrolling pauses. selectedEntry and shiftedTime live on the adapter, so all row
 * holders share them.
 */
package net.belbetec.settopbox.ui.live.guide.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.guide.EpgGridFragment;
import net.belbetec.settopbox.ui.live.guide.ProgramRow;
import net.belbetec.settopbox.ui.live.guide.ui.HardwareLayerAnimatorListenerAdapter;
import net.belbetec.settopbox.ui.live.guide.ui.ProgramItemView;
import net.belbetec.settopbox.ui.live.guide.util.Animations;
import net.belbetec.settopbox.ui.live.guide.util.GuideUtils;

public class ChannelTableAdapter extends RecyclerView.Adapter<ChannelTableAdapter.ChannelViewHolder> {

    /**
     * Maps a channel item's getId() to that channel's program list; a channel with no key passes
     * null to the holder's onBind.
     */
    private HashMap<String, List<Item>> programsHashMap;

    private List<Item> channelItemList;

    private Context context;

    /**
     * The program whose details are shown. It is written by onChildFocus and read by setDetails,
     * and every row holder shares it.
     */
    private Item selectedEntry;

    /**
     * The span of guide time that fits in the visible program area, computed once in the
     * constructor and used to derive shiftedTime.
     */
    private final long viewPortMillis;

    /**
     * Main-looper handler that posts the delayed detail fade-in, so the animator always starts on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final int detailPadding;

    private final int animationDuration;

    private boolean showNumbers;

    private EpgGridFragment epgGridFragment;

    /**
     * Time subtracted from the focused program's start when the time row is scrolled. It is zero
     * unless focus last moved right onto a cell narrower than the viewport.
     */
    private long shiftedTime;

    /**
     * Holds the last parent passed to onCreateViewHolder.
     */
    public RecyclerView parentRecyclerView;

    public ChannelTableAdapter(Context context,
                               List<Item> channelItemList,
                               HashMap<String, List<Item>> programsHashMap,
                               EpgGridFragment epgGridFragment,
                               boolean showNumbers) {

        this.showNumbers = showNumbers;

        this.channelItemList = channelItemList;

        this.programsHashMap = programsHashMap;
        this.context = context;
        this.epgGridFragment = epgGridFragment;

        Resources res = context.getResources();

        detailPadding = res.getDimensionPixelOffset(R.dimen.program_guide_table_detail_padding);
        animationDuration = res.getInteger(R.integer.program_guide_table_detail_fade_anim_duration);

        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = null;
        // The display is picked by API level because getDefaultDisplay is replaced by
        // Context.getDisplay from API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            display = context.getDisplay();
        } else {
            display = wm.getDefaultDisplay();
        }
        // On API 30 and above the size is the current window bounds; below that it is the display
        // size.
        if(Build.VERSION.SDK_INT >= 30){
            Rect rect = wm.getCurrentWindowMetrics().getBounds();
            point = new Point(rect.width(),rect.height());
        }else{
            display.getSize(point);
        }

        // Width in pixels of the program area: the screen width minus the table's start margin and
        // the channel header column.
        int viewportWidth = point.x - res
                .getDimensionPixelOffset(R.dimen.program_guide_table_margin_start)
                - res.getDimensionPixelSize(R.dimen.program_guide_table_header_column_width);
        // Converts that width to time by multiplying before dividing. For example, 1500 px at 600
        // px per hour gives 1500 × HOUR_IN_MILLIS / 600, which is two and a half hours.
        viewPortMillis = viewportWidth * EpgGridFragment.HOUR_IN_MILLIS / GuideUtils.getWidthPerHour();
    }

    /**
     * Lists are compared by reference, so changing the same list objects in place does not refresh
     * the table.
     */
    public void setData(HashMap<String, List<Item>> programsHashMap, List<Item> channelItemList) {

        if (this.programsHashMap != programsHashMap || this.channelItemList != channelItemList) {
            this.programsHashMap = programsHashMap;
            this.channelItemList = channelItemList;
            notifyDataSetChanged();
        }
    }


    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_guide_table_row, parent, false);
        ChannelViewHolder mChannelViewHolder = new ChannelViewHolder(view);
        // Remembers the parent, which assumes this adapter is only attached to a RecyclerView.
        parentRecyclerView = (RecyclerView)parent;
        return mChannelViewHolder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        Item channelItem = channelItemList.get(position);

        if (showNumbers) {
            // The channel id is shown as the channel number.
            holder.channelNumberView.setText(String.valueOf(channelItem.getChannelId()));
        } else {
            holder.channelNumberView.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(channelItem.getPoster())
                .into(holder.channelLogoView);

        // The channel block icon is hidden on every bind.
        Animations.visible(holder.channelBlockView, false);

        // Passes this channel's programs, looked up by channel id, which may be null.
        holder.onBind(position, programsHashMap.get(channelItem.getId()));
    }

    @Override
    public int getItemCount() {
        // A null channel list shows zero rows.
        return channelItemList != null ? channelItemList.size() : 0;
    }

    /**
     * Holds one channel row and receives focus changes among its descendants, both from ProgramRow
     * and from the global focus listener.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder implements ProgramRow.ChildFocusListener {


        TextView channelNumberView;

        TextView channelNameView;

        ImageView channelLogoView;

        ImageView channelBlockView;

        ImageView channelInputLogoView;

        FrameLayout channelHeaderView;
        FrameLayout programDetail;

        ProgramRow programRow;

        ImageView detailImage;
        TextView detailTitle;
        TextView detailTime;
        TextView detailDesc;
        ImageView detailBlock;

        private ProgramRowAdapter programRowAdapter;

        /**
         * The row's root view, used by isChild to decide whether a focused view belongs to this
         * row.
         */
        private final ViewGroup container;
        /**
         * A non-null detailInAnimator means a fade-in is pending or running; onChildFocus relies
         * on this to choose between a fresh fade-out and re-scheduling.
         */
        private Animator detailInAnimator;
        private Animator detailOutAnimator;

        /**
         * Scrolls the fragment's time row to the focused program's start in pixels, minus
         * shiftedTime in pixels. For example, at 600 px per hour a program starting 90 minutes
         * after the minimum start time gives 900 px before the shift. It then delays the detail
         * fade-in.
         */
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int timeShiftNeeded = (int) ((GuideUtils.getWidthPerHour() * (epgGridFragment.currentFocusProgram.getProgramStartTime().getTime() - epgGridFragment.getMinStartTime())) / epgGridFragment.HOUR_IN_MILLIS - GuideUtils.convertMillisToPixel(shiftedTime));
                epgGridFragment.timeRow.scrollTo(timeShiftNeeded, true);
                onHorizontalScrolled();
            }

        };
        /**
         * Detaches the scroll listener before starting the fade-in, so later scrolls stop moving
         * the time row. It starts whichever in-animator is current at run time.
         */
        private final Runnable detailInStarter = new Runnable() {
            
            @Override
            public void run() {
                programRow.removeOnScrollListener(onScrollListener);
                if (detailInAnimator != null) {
                    detailInAnimator.start();
                }
            }
        };
        /**
         * Passes only views inside this row and turns others into null. Focus arriving from
         * another row therefore reaches onChildFocus with a null previous child.
         */
        private final ViewTreeObserver.OnGlobalFocusChangeListener globalFocusChangeListener
                = (oldFocus, newFocus) -> onChildFocus(isChild(oldFocus) ? oldFocus : null,
                isChild(newFocus) ? newFocus : null);

        /**
         * Walks up from the view's parent, so the container itself does not count as its own
         * child.
         */
        public boolean isChild(View view) {
            if (view == null) {
                return false;
            }
            ViewParent parent = view.getParent();
            while (parent != null) {
                if (parent == container) {
                    return true;
                }
                parent = parent.getParent();
            }
            return false;
        }

        public ChannelViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;

            // The global focus listener is registered only while the row is attached, because the
            // tree observer belongs to the window; a detached row stops reacting to focus.
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    container.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusChangeListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    container.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);
                }
            });

            channelHeaderView = itemView.findViewById(R.id.header_column);
            programDetail = itemView.findViewById(R.id.detail);

            channelNumberView = itemView.findViewById(R.id.channel_number);
            channelNameView = itemView.findViewById(R.id.channel_name);
            channelLogoView = itemView.findViewById(R.id.channel_logo);
            channelBlockView = itemView.findViewById(R.id.channel_block);
            channelInputLogoView = itemView.findViewById(R.id.input_logo);

            detailImage = itemView.findViewById(R.id.image);
            detailTitle = itemView.findViewById(R.id.title);
            detailTime = itemView.findViewById(R.id.time);
            detailDesc = itemView.findViewById(R.id.desc);
            detailBlock = itemView.findViewById(R.id.block);


            programRow = itemView.findViewById(R.id.row);

        }

        /**
         * Each bind installs a new layout manager and a new ProgramRowAdapter, which discards the
         * previous channel's cells and scroll state.
         */
        public void onBind(int position, final List<Item> programsOfChannel) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            programRow.setLayoutManager(layoutManager);
            programRowAdapter = new ProgramRowAdapter(epgGridFragment);
            programRow.setAdapter(programRowAdapter);
            programRow.setEPGFragmentRef(epgGridFragment);
            programRow.setChildFocusListener(this);

            // Add program items to the adapter.
            programRowAdapter.setData(programsOfChannel);

            // The time at the timeline's left edge: the scroll offset converted to milliseconds,
            // added to the guide's minimum start time.
            long now = GuideUtils.convertPixelToMillis(epgGridFragment.getTimelineRowScrollOffset())
                    + epgGridFragment.getMinStartTime();

            int index;
            // With no program covering that time, including a null program list, the row starts at
            // its first cell.
            if ((index = programRowAdapter.getProgramIndexAtTime(now)) < 0) {
                programRow.getLayoutManager()
                        .scrollToPosition(0);
            } else {
                // Places the covering program so that its start sits at its pixel position minus
                // the timeline offset. A program starting at 500 px with the timeline scrolled to
                // 800 px gets an offset of -300 px and is partly hidden on the left.
                Item program = programRowAdapter.getProgramEntry(index);
                ((LinearLayoutManager) programRow.getLayoutManager()).scrollToPositionWithOffset(
                        index,
                        GuideUtils.convertMillisToPixel(
                                epgGridFragment.getMinStartTime(),
                                program.getProgramStartTime().getTime())
                                - epgGridFragment.getTimelineRowScrollOffset());
                container.getViewTreeObserver()
                        .addOnGlobalLayoutListener(programRow.mLayoutListener);
                // Same start-to-pixel formula as the scroll listener, but without shiftedTime.
                int timeShiftNeeded = (int) ((GuideUtils.getWidthPerHour() * (program.getProgramStartTime().getTime() - epgGridFragment.getMinStartTime())) / epgGridFragment.HOUR_IN_MILLIS);
                epgGridFragment.timeRow.scrollTo(timeShiftNeeded, true);

            }

            // The detail panel starts hidden on every bind.
            programDetail.setVisibility(View.GONE);
            if (programsOfChannel != null) {
                // The last channel row uses a separate header background; the background is only
                // set when the channel has a program list.
                channelHeaderView.setBackgroundResource(position < channelItemList.size() - 1
                        ? R.drawable.program_guide_table_header_column_item_background
                        : R.drawable.program_guide_table_header_column_last_item_background);
            }
        }

        /**
         * Focus on the header selects the first child cell's program, or null if the row is empty.
         * Focus on the detail panel is ignored. Any other focused descendant is treated as a
         * ProgramItemView.
         */
        @Override
        public void onChildFocus(View prevChild, View newChild) {
            if (newChild == null) {
                return;
            }
            if (newChild == channelHeaderView) {
                ProgramItemView pv = (ProgramItemView) programRow.getChildAt(0);
                selectedEntry = pv != null ? pv.getProgramEntry() : null;
            } else if (newChild == programDetail) {
                return;
            } else {
                selectedEntry = ((ProgramItemView) newChild).getProgramEntry();
            }

            // Focus coming from outside this row shows details at once, without animating.
            if (prevChild == null) {
                setDetails();
                return;
            }

            // -1 when focus moves right, otherwise 1. The out-animation slides by multiplier ×
            // detailPadding and the in-animation starts from the opposite side, so the content
            // slides in the direction of travel.
            int multiplier = prevChild.getLeft() < newChild.getLeft() ? -1 : 1;
            if (multiplier == 1) {
                shiftedTime = 0;
            } else {
                // Moving right onto a cell narrower than the viewport shifts the time row so the
                // cell's end meets the viewport's right edge. Example: a 2.5-hour viewport and a
                // 1-hour cell give a 1.5-hour shift.
                if (viewPortMillis > ((ProgramItemView) newChild).getWidthInMillis(((ProgramItemView) newChild).getProgramEntry())) {
                    shiftedTime = viewPortMillis - ((ProgramItemView) newChild).getWidthInMillis(((ProgramItemView) newChild).getProgramEntry());
                } else {
                    shiftedTime = 0;
                }
            }
            View detailContent = programDetail.findViewById(R.id.detail_content);

            // With no fade-in pending, the content fades out first, and a fade-in is posted one
            // animation duration after it ends. Otherwise a running fade-in is cancelled, the
            // content is made invisible, and the delayed start is re-posted.
            if (detailInAnimator == null) {
                detailOutAnimator = ObjectAnimator
                        .ofPropertyValuesHolder(detailContent,
                                PropertyValuesHolder
                                        .ofFloat(View.ALPHA, 1f, 0f),
                                PropertyValuesHolder
                                        .ofFloat(View.TRANSLATION_X, 0f, multiplier * detailPadding))
                        .setDuration(animationDuration);
                detailOutAnimator.addListener(new HardwareLayerAnimatorListenerAdapter(detailContent) {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        detailOutAnimator = null;
                        handler.removeCallbacks(detailInStarter);
                        handler.postDelayed(detailInStarter, animationDuration);
                    }
                });
                detailOutAnimator.start();
            } else {
                if (detailInAnimator.isStarted()) {
                    detailInAnimator.cancel();
                    detailContent.setAlpha(0f);
                }
                handler.removeCallbacks(detailInStarter);
                handler.postDelayed(detailInStarter, animationDuration);
            }
            // Removing before adding keeps at most one copy of the scroll listener on the row.
            programRow.removeOnScrollListener(onScrollListener);
            programRow.addOnScrollListener(onScrollListener);
            // Replaces any earlier in-animator. setDetails runs when it starts, so the text
            // changes while the content is still transparent.
            detailInAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(detailContent,
                            PropertyValuesHolder
                                    .ofFloat(View.ALPHA, 0f, 1f),
                            PropertyValuesHolder
                                    .ofFloat(View.TRANSLATION_X, multiplier * -detailPadding, 0f))
                    .setDuration(animationDuration);
            detailInAnimator.addListener(new HardwareLayerAnimatorListenerAdapter(detailContent) {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setDetails();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Clearing it tells the next focus change that no fade-in is pending, so it
                    // takes the fade-out path.
                    detailInAnimator = null;
                }
            });
        }

        /**
         * Each scroll event pushes the pending fade-in back by one animation duration, so it
         * starts only after scrolling pauses for that long.
         */
        private void onHorizontalScrolled() {
            if (detailInAnimator != null) {
                // Wait until scrolling stops to show detail
                handler.removeCallbacks(detailInStarter);
                handler.postDelayed(detailInStarter, animationDuration);
            }
        }

        public void setDetails() {
            // With nothing selected, the panel keeps its previous content.
            if (selectedEntry == null) {
                return;
            }

            // An empty title is replaced by a placeholder string.
            if (0 != selectedEntry.getTitle()
                    .length()) {
                detailTitle.setText(selectedEntry.getTitle());
            } else {
                detailTitle.setText(context.getString(R.string.program_title_for_no_information));
            }
            // Start and end are joined as returned by the item, without reformatting.
            detailTime.setText(selectedEntry.getStart() + " - " + selectedEntry.getEnd());
            detailDesc.setText(selectedEntry.getDescription());
            Glide.with(context)
                    .load(selectedEntry.getPoster())
                    .into(detailImage);
            Animations.visible(detailBlock, false);
        }
    }
}
