/*
 * Shows a program guide with a side panel of sections and a grid of channel rows laid out on a
 * shared time axis. onCreate asks the presenter for the guide, and showGuide fills the side panel,
 * focuses the section holding the starting channel and animates the guide in. getSectionPrograms
 * asks the presenter for one section's programs, which come back through filter. filter drops
 * programs that have ended, pins each row to the axis origin and hands the rows to the channel
 * table. The timeline row's scrolling drags every program row and the current-time indicator with
 * it. Focus moving between the panel and the table switches between full and partial layouts, and
 * that choice is saved in shared preferences.
 */
package net.belbetec.settopbox.ui.live.guide;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.live.guide.adapters.ChannelTableAdapter;
import net.belbetec.settopbox.ui.live.guide.adapters.SectionListAdapter;
import net.belbetec.settopbox.ui.live.guide.adapters.TimeListAdapter;
import net.belbetec.settopbox.ui.live.guide.ui.HardwareLayerAnimatorListenerAdapter;
import net.belbetec.settopbox.ui.live.guide.util.Animations;
import net.belbetec.settopbox.ui.live.guide.util.GuideUtils;
import net.belbetec.settopbox.ui.live.guide.util.Utils;
import net.belbetec.settopbox.ui.live.guide.util.ViewUtils;
import net.belbetec.settopbox.ui.live.guide.util.WeakHandler;

public class EpgGridFragment extends Fragment implements ProgramGrid.ChildFocusListener, EpgGridView {

    /**
     * Tick period for the current-time indicator. It goes to Utils.ceilTime together with
     * SystemClock uptime to pick the next post time.
     */
    private static final long TIME_INDICATOR_UPDATE_FREQUENCY = TimeUnit.SECONDS.toMillis(1);
    /**
     * The only message code ProgramGuideHandler reacts to. It is sent with a delay of
     * tableFadeAnimDuration, so the table fades back in only after a pause.
     */
    private static final int MSG_PROGRAM_TABLE_FADE_IN_ANIM = 1000;
    public static final long HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * Step passed to Utils.floorTime when computing the time axis origin startUtcTime.
     */
    private static final long HALF_HOUR_IN_MILLIS = HOUR_IN_MILLIS / 2;
    /**
     * Is -1 until a section is requested. programTable indexes sections with it, so it must hold a
     * valid index by the time filter delivers programs. retainCurrentSection does nothing while it
     * is -1.
     */
    private int lastRequestedSectionPosition = -1;

    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_SHOW_GUIDE_PARTIAL = "show_guide_partial";
    private static final String ARG_EXCLUSIVE_EXTENSIONS = "arg_exclusive_extensions";

    private int channelId;
    private EpgGridPresenter presenter;
    private List<GridCategory> sections;
    public static Item currentFocusProgram;
    /**
     * Holds, per key, only the items whose end time is after the moment filter ran. It is cleared
     * and rebuilt on every non-empty filter call.
     */
    private HashMap<String, List<Item>> programsHashMap;
    /**
     * Latest program end time seen so far. It only grows, across every filter call, and is never
     * reset while the fragment lives.
     */
    private long maxStartTime = 0;
    private LiveScreenExclusiveExtensions exclusiveExtensions;

    private FrameLayout programGuide;
    private View sectionProgress;
    private FrameLayout sidePanel;
    private RelativeLayout programTable;
    private VerticalGridView sidePanelGridView;
    private ProgramGrid gridTable;
    private ImageView currentTimeIndicator;
    public TimelineRow timeRow;

    private int currentTimeIndicatorWidth;
    private int tableFadeAnimDuration;
    private int detailHeight;
    private int animationDuration;
    private int rowHeight;
    /**
     * Row index at which the focused grid row is held. The grid's window alignment offset is
     * selectionRow * rowHeight pixels.
     */
    private int selectionRow;

    private Animator showAnimatorFull;
    private Animator showAnimatorPartial;
    private Animator hideAnimatorFull;
    private Animator hideAnimatorPartial;
    private Animator partialToFullAnimator;
    private Animator fullToPartialAnimator;
    private Animator programTableFadeOutAnimator;
    private Animator programTableFadeInAnimator;

    private Animator detailInAnimator;
    private Animator detailOutAnimator;

    private SectionListAdapter sectionListAdapter;
    private ChannelTableAdapter channelTableAdapter;
    private TimeListAdapter timeListAdapter;
    /**
     * The program row that is scrolling on its own, which onHorizontalScrolled must not scroll a
     * second time. It starts as a new detached RecyclerView that matches no grid row.
     */
    private RecyclerView currentFocusedRecycler;

    /**
     * Row whose detail pane is currently expanded. It is null after show and after
     * resetRowSelection, so the next selection expands without animating from a previous row.
     */
    private View selectedRow;

    /**
     * Set by resetRowSelection so that the single selection callback caused by
     * setSelectedPosition(0) is ignored instead of expanding row 0.
     */
    private boolean isDuringResetRowSelection;

    /**
     * Left edge of the time axis in epoch milliseconds. Every row's first program is moved to
     * start here, and pixel positions are measured from it.
     */
    private long startUtcTime;

    private Resources res;
    private Handler handler;

    private int detailPadding;
    private boolean showGuidePartial;
    private SharedPreferences sharedPreference;

    /**
     * Receives the fragment as owner with each message. It only starts the table fade-in animator
     * on MSG_PROGRAM_TABLE_FADE_IN_ANIM.
     */
    private static class ProgramGuideHandler extends WeakHandler<EpgGridFragment> {

        public ProgramGuideHandler(EpgGridFragment owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg, EpgGridFragment owner) {
            switch (msg.what) {
                case MSG_PROGRAM_TABLE_FADE_IN_ANIM:
                    owner.programTableFadeInAnimator.start();
                    break;
            }
        }
    }

    /**
     * Stores the starting channel and the optional extensions as arguments. A null extensions
     * value makes onCreateView pass true as the last ChannelTableAdapter argument.
     */
    public static EpgGridFragment newInstance(int channelId, LiveScreenExclusiveExtensions exclusiveExtensions) {
        EpgGridFragment fragment = new EpgGridFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CHANNEL_ID, channelId);
        args.putSerializable(ARG_EXCLUSIVE_EXTENSIONS, exclusiveExtensions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(KEY_CHANNEL_ID)) {
            channelId = getArguments().getInt(KEY_CHANNEL_ID);
        }
        if (getArguments() != null) {
            exclusiveExtensions = (LiveScreenExclusiveExtensions) getArguments().getSerializable(ARG_EXCLUSIVE_EXTENSIONS);
        }
        presenter = new EpgGridPresenter(this, exclusiveExtensions);
        presenter.loadGuide();
        handler = new ProgramGuideHandler(this);
        programsHashMap = new HashMap<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.program_guide, container, false);
        initDimens();
        initViews(rootView);

        // Subtracting one minute before applying the half-hour step means a view created exactly
        // on a boundary is computed from the previous minute.
        startUtcTime = Utils.floorTime((System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1)), HALF_HOUR_IN_MILLIS);
        initAnimations();
        currentFocusedRecycler = new RecyclerView(getActivity());
        // sections is still null here; showGuide later supplies the categories through setData.
        sectionListAdapter = new SectionListAdapter(sections, this);
        // The table starts with no data. programTable fills it once filter has run.
        channelTableAdapter = new ChannelTableAdapter(getActivity(), null, null, this, exclusiveExtensions == null);
        timeListAdapter = new TimeListAdapter(res, timeRow.getContext());

        gridTable.setAdapter(channelTableAdapter);
        sidePanelGridView.setAdapter(sectionListAdapter);
        timeRow.setAdapter(timeListAdapter);

        // Needs timeListAdapter and startUtcTime, so it must come after both are set.
        timeRowList();

        return rootView;
    }

    /**
     * The row registered here is the one onHorizontalScrolled skips while syncing rows to the
     * timeline.
     */
    public void setCurrentFocusedRecycler(RecyclerView currentFocusedRecycler) {
        this.currentFocusedRecycler = currentFocusedRecycler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.dispose();
        handler.removeCallbacksAndMessages(null);
        clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Detaches the listeners that change views or post messages, so an animation still running
     * after onDestroyView cannot call back into this fragment.
     */
    private void clearAnimation() {
        showAnimatorFull.removeAllListeners();
        showAnimatorPartial.removeAllListeners();
        hideAnimatorFull.removeAllListeners();
        hideAnimatorPartial.removeAllListeners();
        programTableFadeInAnimator.removeAllListeners();
    }

    /**
     * The pixel width per hour is handed to GuideUtils, which shares it with the other guide code
     * in one place.
     */
    private void initDimens() {
        res = getResources();
        GuideUtils.setWidthPerHour(res.getDimensionPixelSize(R.dimen.program_guide_table_width_per_hour));

        rowHeight = res.getDimensionPixelSize(R.dimen.program_guide_table_item_row_height);
        detailHeight = res.getDimensionPixelSize(R.dimen.program_guide_table_detail_height);
        selectionRow = res.getInteger(R.integer.program_guide_selection_row);
        tableFadeAnimDuration = res.getInteger(R.integer.program_guide_table_detail_fade_anim_duration);
        animationDuration = res.getInteger(R.integer.program_guide_table_detail_toggle_anim_duration);
        detailPadding = res.getDimensionPixelOffset(R.dimen.program_guide_table_detail_padding);
    }

    private void initViews(View root) {
        programGuide = root.findViewById(R.id.program_guide);
        sectionProgress = root.findViewById(R.id.genre_animation_view);
        sidePanel = root.findViewById(R.id.program_guide_side_panel);
        programTable = root.findViewById(R.id.program_guide_table);
        sidePanelGridView = root.findViewById(R.id.program_guide_side_panel_grid_view);
        timeRow = root.findViewById(R.id.time_row);
        gridTable = root.findViewById(R.id.grid);
        currentTimeIndicator = root.findViewById(R.id.current_time_indicator);
    }

    /**
     * Hardware layers are turned on for the two grids that the show animation moves. The time
     * indicator's first update runs one tick after the show starts.
     */
    private void show() {
        Animations.visible(programGuide, true);

        gridTable.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        sidePanelGridView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        selectedRow = null;

        if (!showGuidePartial) {
            // In full mode the side panel refuses focus until showAnimatorFull ends and its
            // listener restores FOCUS_AFTER_DESCENDANTS.
            sidePanel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

        if (showGuidePartial) {
            showAnimatorPartial.start();
        } else {
            showAnimatorFull.start();
        }
        startCurrentTimeIndicator(TIME_INDICATOR_UPDATE_FREQUENCY);
    }

    @Override
    public void onDetach() {
        // Clears the saved partial flag, so the next guide opens in full mode. sharedPreference is
        // only assigned in initAnimations, so this relies on onCreateView having run.
        sharedPreference.edit().putBoolean(KEY_SHOW_GUIDE_PARTIAL, false).apply();
        super.onDetach();
    }

    /**
     * The side panel limit only takes effect if the adapter's view type for these rows equals this
     * layout id.
     */
    private void sidePanelList() {
        // VerticalGridView lays out with its own vertical GridLayoutManager (not public in leanback).
        // The pool limit is keyed by view type, so the adapter's view type for these rows must
        // equal this layout id. The same applies to the header and table pools.
        sidePanelGridView.getRecycledViewPool().setMaxRecycledViews(R.layout.program_guide_side_panel_row,
                res.getInteger(R.integer.max_recycled_view_pool_epg_side_panel_row));

        // Holds the selected section at a fixed pixel offset from the top rather than at a
        // percentage of the height.
        sidePanelGridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
        sidePanelGridView.setWindowAlignmentOffset(res.getDimensionPixelOffset(R.dimen.program_guide_side_panel_alignment_y));
        sidePanelGridView.setWindowAlignmentOffsetPercent(VerticalGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED);

        // Both select and scroll to the section holding the starting channel, so that its row view
        // exists when the delayed focus runs.
        sidePanelGridView.setSelectedPosition(getCategory());
        sidePanelGridView.scrollToPosition(getCategory());

        // Waits for both side panel animation durations, so focus lands after the panel has moved
        // in. Focus then moves on to gridTable, and the focus listener sees that as panel to
        // table, which calls startFull.
        handler.postDelayed(() -> {
            try {
                sidePanelGridView.getLayoutManager().findViewByPosition(getCategory()).requestFocus();
            } catch (Exception e) {
                try {
                    sidePanelGridView.getLayoutManager().getChildAt(0).requestFocus();
                } catch (Exception e1) {
                    // If no row is laid out at all, neither the chosen section nor the first
                    // child, the guide is closed.
                    getActivity().onBackPressed();
                }
            }
            gridTable.requestFocus();
        }, getResources().getInteger(R.integer.side_panel_anim_duration) + getResources().getInteger(R.integer.side_panel_anim_short_duration));
    }

    /**
     * Returns the index of the first section whose items include channelId. Example: if the
     * channel sits in sections 1 and 3, the result is 1. When nothing matches, or sections is null
     * and the loop throws, the result is 0.
     */
    private int getCategory() {
        try {
            for (int i = 0; i < sections.size(); i++) {
                for (Item item : sections.get(i).getItems()) {
                    if (item.getChannelId() == channelId) {
                        return i;
                    }
                }
            }
        } catch (Exception ignored) {
            return 0;
        }
        return 0;
    }

    /**
     * The scroll listener attached here is what keeps every program row and the time indicator in
     * step with the header.
     */
    private void timeRowList() {
        timeRow.getRecycledViewPool().setMaxRecycledViews(R.layout.program_guide_table_header_row_item,
                res.getInteger(R.integer.max_recycled_view_pool_epg_header_row_item));
        timeRow.addOnScrollListener(onScrollListener);
        timeListAdapter.update(startUtcTime);
        timeRow.resetScroll();
    }

    /**
     * Shows the progress view, which filter hides again once programs arrive. sections must
     * already be set by showGuide.
     */
    public void getSectionPrograms(int sectionPosition) {
        Animations.visible(sectionProgress, true);
        presenter.loadChannelsPrograms(sections.get(sectionPosition).getItems());
    }

    @Override
    public void filter(HashMap<String, List<Item>> map) {

        if (map != null && !map.isEmpty()) {
            long currentTime = System.currentTimeMillis();
            programsHashMap.clear();
            if (!map.isEmpty()) {
                for (Map.Entry<String, List<Item>> entry : map.entrySet()) {
                    List<Item> values = new ArrayList<>();
                    for (Item item : entry.getValue()) {
                        // Items with no end time are dropped as well. Example: at 10:20 a program
                        // ending 10:15 is removed and one ending 10:45 is kept.
                        if (item.getProgramEndTime() != null && item.getProgramEndTime().getTime() > currentTime) {
                            values.add(item);
                        }
                    }
                    programsHashMap.put(entry.getKey(), values);
                }
            }
            // Every item left here has a non-null end time, because of the filter above.
            for (Map.Entry<String, List<Item>> entry : programsHashMap.entrySet()) {
                if (entry != null) {
                    for (Item item : entry.getValue()) {
                        if (maxStartTime < item.getProgramEndTime().getTime()) {
                            maxStartTime = item.getProgramEndTime().getTime();
                        }
                    }
                }
            }

            HashMap<String, List<Item>> hashMap = new HashMap<>();
            Calendar date = Calendar.getInstance();
            date.set(Calendar.HOUR_OF_DAY, 0);
            date.set(Calendar.MINUTE, 0);
            date.set(Calendar.SECOND, 0);
            date.set(Calendar.SECOND, 0);
            date.add(Calendar.DAY_OF_MONTH, +1);
            for (Map.Entry<String, List<Item>> entry : programsHashMap.entrySet()) {
                List<Item> values = new ArrayList<>();
                values.clear();
                // Changes the first item of each list in place, so rows share one left edge.
                // Example: with the origin at 9:30, a first program running 9:10–10:40 becomes
                // 9:30–10:40. The same Item objects also sit in programsHashMap.
                if (entry.getValue().size() != 0) {
                    entry.getValue().get(0).setProgramStartTime(new Date(startUtcTime));
                }
                values.addAll(0, entry.getValue());
                hashMap.put(entry.getKey(), values);
            }
            // The timeline goes back to the origin, so the new rows line up with an unscrolled
            // header.
            timeListAdapter.update(startUtcTime);
            timeRow.resetScroll();
            // Data goes in first, then the selection is reset and the height is recomputed, since
            // updateGuidePosition counts the adapter's items.
            programTable(hashMap);
            resetRowSelection();

            updateGuidePosition();
            Animations.visible(sectionProgress, false);
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Runs on every timeline scroll and forwards the horizontal delta to the program rows.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            onHorizontalScrolled(dx);
        }
    };

    /**
     * Finds the starting channel's index in the current section, with 0 when it is absent. It
     * loads the rows and configures the grid so the focused row stays at selectionRow. The adapter
     * observer re-runs the selection reset and resize whenever the adapter reports a full data
     * change.
     */
    private void programTable(HashMap<String, List<Item>> hashMap) {
        int position = 0;
        List<Item> items = sections.get(lastRequestedSectionPosition).getItems();
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).getChannelId() == channelId) {
                position = index;
                break;
            }
        }
        channelTableAdapter.setData(hashMap, items);
        channelTableAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                resetRowSelection();
                updateGuidePosition();
            }
        });

        gridTable.getRecycledViewPool().setMaxRecycledViews(R.layout.program_guide_table_row,
                res.getInteger(R.integer.max_recycled_view_pool_epg_table_row));
        gridTable.setChildFocusListener(this);
        // The first callback after a reset only clears the flag. Every other selection expands the
        // selected row's detail.
        gridTable.setOnChildSelectedListener((parent, view, pos, id) -> {
            if (isDuringResetRowSelection) {
                isDuringResetRowSelection = false;
                return;
            }
            selectRow(view);
        });
        gridTable.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ALIGNED);
        // Example: with selectionRow 2 and rowHeight 100 px, the focused row is held 200 px below
        // the grid's top.
        gridTable.setWindowAlignmentOffset(selectionRow * rowHeight);
        gridTable.setWindowAlignmentOffsetPercent(VerticalGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED);
        gridTable.setItemAlignmentOffset(0);
        gridTable.setItemAlignmentOffsetPercent(VerticalGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED);
        // Index 0 needs no scroll, because resetRowSelection has already selected it. Other
        // positions are scrolled to after a fixed 400 ms delay on the main thread.
        if (position != 0) {
            final int finalPosition = position;
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridTable.scrollToPosition(finalPosition);
                }
            }, 400);
        }
    }

    /**
     * Sizes the program table to fit its rows, header, one detail pane and margins. Example:
     * header 50, detail 200, five rows of 100 and margins of 40 + 40 give 830 px. In a 1080 px
     * parent the table gets exactly 830 px with bottom padding. If the total exceeds the parent,
     * it wraps content with no bottom padding.
     */
    private void updateGuidePosition() {
        Resources res = getResources();
        int parentHeight = programGuide.getHeight();
        // Returns early before the first layout, while the guide has no height yet.
        if (parentHeight <= 0) {
            return;
        }

        int startMargin = res.getDimensionPixelOffset(R.dimen.program_guide_table_margin_start);
        int topMargin = res.getDimensionPixelOffset(R.dimen.program_guide_table_margin_top);
        int bottomMargin = res.getDimensionPixelOffset(R.dimen.program_guide_table_margin_bottom);

        int headerRowHeight = res.getDimensionPixelOffset(R.dimen.program_guide_table_header_row_height);
        int programTableHeight = headerRowHeight + detailHeight + rowHeight * gridTable.getAdapter().getItemCount() + topMargin + bottomMargin;

        if (programTableHeight > parentHeight) {
            programTable.setPaddingRelative(startMargin, topMargin, 0, 0);
            ViewGroup.LayoutParams programTableParams = programTable.getLayoutParams();
            programTableParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            programTable.setLayoutParams(programTableParams);
        } else {
            programTable.setPaddingRelative(startMargin, topMargin, 0, bottomMargin);
            ViewGroup.LayoutParams programTableParams = programTable.getLayoutParams();
            programTableParams.height = programTableHeight;
            programTable.setLayoutParams(programTableParams);
        }
    }

    /**
     * The out animator is ended, jumping to its collapsed state, while the in animator is
     * cancelled. Both paths fire onAnimationEnd, which clears their fields. The flag is set again
     * to false afterwards, so it cannot swallow a later real selection if no callback fired.
     */
    private void resetRowSelection() {
        if (detailOutAnimator != null) {
            detailOutAnimator.end();
        }
        if (detailInAnimator != null) {
            detailInAnimator.cancel();
        }
        selectedRow = null;
        isDuringResetRowSelection = true;
        gridTable.setSelectedPosition(0);
        gridTable.resetFocusState();
        gridTable.onItemSelectionReset();
        isDuringResetRowSelection = false;
    }

    /**
     * Animates from the previous row only while it is still attached, meaning its adapter position
     * is not -1. Otherwise the new row's detail is set to full height and opacity at once, and the
     * old detail is hidden. The same row twice, or null, is ignored.
     */
    private void selectRow(View row) {
        if (row != null && row != selectedRow) {
            if (selectedRow != null && gridTable.getChildAdapterPosition(selectedRow) != -1) {
                animateRowChange(selectedRow, row);
            } else {
                if (selectedRow != null) {
                    selectedRow.findViewById(R.id.detail).setVisibility(View.GONE);
                }
                View detail = row.findViewById(R.id.detail);
                detail.findViewById(R.id.detail_content_full).setAlpha(1f);
                detail.findViewById(R.id.detail_content_full).setTranslationY(0);
                ViewUtils.setLayoutHeight(detail, detailHeight);
                detail.setVisibility(View.VISIBLE);
                // This local is the ProgramRow inside the row, not the selectedRow field. Focusing
                // its current program is posted so it runs after the detail's layout change.
                ProgramRow selectedRow = row.findViewById(R.id.row);
                selectedRow.post(selectedRow::focusCurrentProgram);
            }
            selectedRow = row;
        }
    }

    /**
     * Collapses the old detail and expands the new one. direction is -1 when the new row is below
     * the old one. Example with detailPadding 20 moving down: the old content slides from 0 to -20
     * px while fading out, and the new content slides from +20 px to 0 while fading in.
     */
    private void animateRowChange(final View previousSelectedRow, final View selectedRow) {
        if (this.detailOutAnimator != null) {
            this.detailOutAnimator.end();
        }
        if (this.detailInAnimator != null) {
            this.detailInAnimator.cancel();
        }
        int direction = 0;
        if (previousSelectedRow != null && selectedRow != null) {
            direction = previousSelectedRow.getTop() < selectedRow.getTop() ? -1 : 1;
        }
        View previousDetail = previousSelectedRow != null ? previousSelectedRow.findViewById(R.id.detail) : null;
        if (previousDetail != null && previousDetail.isShown()) {

            final View content = previousDetail.findViewById(R.id.detail_content_full);
            Animator translationXAnim = ObjectAnimator.ofPropertyValuesHolder(content,
                    PropertyValuesHolder.ofFloat(View.ALPHA, previousDetail.getAlpha(), 0),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, content.getTranslationY(), detailPadding * direction)
            );
            // Fade and slide run first. The height collapse starts after animationDuration, so the
            // two halves play one after the other inside a playTogether set.
            translationXAnim.setStartDelay(0);
            translationXAnim.setDuration(animationDuration);
            translationXAnim.addListener(new HardwareLayerAnimatorListenerAdapter(content));

            Animator heightAnim = ViewUtils.createHeightAnimator(previousDetail, ViewUtils.getLayoutHeight(previousDetail), 0);
            heightAnim.setStartDelay(animationDuration);
            heightAnim.setDuration(tableFadeAnimDuration);
            heightAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Content is hidden while its container shrinks. It is made visible again at
                    // the end, when the container height is 0.
                    content.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    content.setVisibility(View.VISIBLE);
                }
            });

            AnimatorSet out = new AnimatorSet();
            out.playTogether(translationXAnim, heightAnim);
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleared on end, which also fires after cancel or end calls, so
                    // resetRowSelection and the next change skip a finished set.
                    detailOutAnimator = null;
                }
            });
            this.detailOutAnimator = out;
            out.start();
        }

        View selectedDetail = selectedRow != null ? selectedRow.findViewById(R.id.detail) : null;
        if (selectedDetail != null) {
            final View content = selectedDetail.findViewById(R.id.detail_content_full);
            Animator heightAnim = ViewUtils.createHeightAnimator(selectedDetail, 0, detailHeight);
            // The expansion waits animationDuration, which lets the outgoing fade finish before
            // the new pane opens.
            heightAnim.setStartDelay(animationDuration);
            heightAnim.setDuration(tableFadeAnimDuration);
            heightAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    content.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    content.setVisibility(View.VISIBLE);
                    // Content becomes visible but transparent, so the following alpha animation
                    // starts from 0 without a flash.
                    content.setAlpha(0f);
                }
            });

            Animator translationXAnim = ObjectAnimator.ofPropertyValuesHolder(content,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -detailPadding * direction, 0)
            );
            translationXAnim.setDuration(animationDuration);
            translationXAnim.addListener(new HardwareLayerAnimatorListenerAdapter(content));

            AnimatorSet in = new AnimatorSet();
            // Sequential: the pane grows to detailHeight first, then its content fades and slides
            // in.
            in.playSequentially(heightAnim, translationXAnim);
            in.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    detailInAnimator = null;
                }
            });
            this.detailInAnimator = in;
            in.start();
        }
    }

    /**
     * Moves the time indicator, then scrolls every attached row by the header's dx, except the one
     * registered as currently scrolling itself.
     */
    private void onHorizontalScrolled(int dx) {
        positionCurrentTimeIndicator();

        int rowCount = gridTable.getChildCount();
        for (int index = 0; index < rowCount; index++) {
            View rowView = gridTable.getChildAt(index);
            ProgramRow row = rowView.findViewById(R.id.row);
            if (row != currentFocusedRecycler) {
                row.scrollBy(dx, 0);
            }
        }
    }

    /**
     * deltaX is the pixel distance from the origin to now, minus the header's scroll. The
     * indicator is hidden when now has scrolled off the left. Otherwise its left padding centres
     * it on deltaX, for example deltaX 300 with width 20 gives padding 290. The width is measured
     * once, when first needed.
     */
    public void positionCurrentTimeIndicator() {
        int deltaX = GuideUtils.convertMillisToPixel(startUtcTime, System.currentTimeMillis()) - timeRow.getScrollOffset();
        if (deltaX < 0) {
            currentTimeIndicator.setVisibility(View.GONE);
        } else {
            if (currentTimeIndicatorWidth == 0) {
                currentTimeIndicator.measure(0, 0);
                currentTimeIndicatorWidth = currentTimeIndicator.getMeasuredWidth();
            }
            currentTimeIndicator.setPaddingRelative(deltaX - currentTimeIndicatorWidth / 2, 0, 0, 0);
            currentTimeIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds every show, hide, mode-switch and fade animator. It also reads the saved partial
     * flag, so it must run before show.
     */
    private void initAnimations() {
        showAnimatorFull = createAnimator(R.animator.program_guide_side_panel_enter_full, 0, R.animator.program_guide_table_enter_full);
        showAnimatorFull.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Re-enables side panel focus that show blocked for the full-mode entrance.
                sidePanel.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        });

        showAnimatorPartial = createAnimator(R.animator.program_guide_side_panel_enter_partial, 0, R.animator.program_guide_table_enter_partial);
        showAnimatorPartial.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The partial entrance shows the side panel grid fully opaque from its first
                // frame.
                sidePanelGridView.setVisibility(View.VISIBLE);
                sidePanelGridView.setAlpha(1f);
            }
        });

        hideAnimatorFull = createAnimator(R.animator.program_guide_side_panel_exit, 0, R.animator.program_guide_table_exit);
        hideAnimatorFull.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                programGuide.setVisibility(View.GONE);
            }
        });

        hideAnimatorPartial = createAnimator(R.animator.program_guide_side_panel_exit, 0, R.animator.program_guide_table_exit);
        hideAnimatorPartial.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                programGuide.setVisibility(View.GONE);
            }
        });

        // Mode switches also fade the side panel grid out or in, which the show and hide sets
        // leave unchanged.
        partialToFullAnimator = createAnimator(R.animator.program_guide_side_panel_hide, R.animator.program_guide_side_panel_grid_fade_out,
                R.animator.program_guide_table_partial_to_full);
        fullToPartialAnimator = createAnimator(R.animator.program_guide_side_panel_reveal, R.animator.program_guide_side_panel_grid_fade_in,
                R.animator.program_guide_table_full_to_partial);

        programTableFadeOutAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.program_guide_table_fade_out);
        programTableFadeOutAnimator.setTarget(programTable);
        // Once the table has faded out, the fade-in is scheduled after tableFadeAnimDuration. Any
        // earlier pending message is removed, so only one fade-in is queued.
        programTableFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.removeMessages(MSG_PROGRAM_TABLE_FADE_IN_ANIM);
                handler.sendEmptyMessageDelayed(MSG_PROGRAM_TABLE_FADE_IN_ANIM, tableFadeAnimDuration);
            }
        });

        programTableFadeInAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.program_guide_table_fade_in);
        programTableFadeInAnimator.setTarget(programTable);
        programTableFadeInAnimator.addListener(new HardwareLayerAnimatorListenerAdapter(programTable));

        sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        showGuidePartial = sharedPreference.getBoolean(KEY_SHOW_GUIDE_PARTIAL, false);
    }

    /**
     * Plays the side panel, the optional side panel grid (skipped when its id is 0) and the table
     * animators together. The grid and table animators use hardware layers while they run.
     */
    private Animator createAnimator(int sidePanelAnimatorResId, int gridAnimatorResId, int programTableAnimatorResId) {
        List<Animator> animators = new ArrayList<>();

        Animator sidePanelAnimator = AnimatorInflater.loadAnimator(getActivity(), sidePanelAnimatorResId);
        sidePanelAnimator.setTarget(sidePanel);
        animators.add(sidePanelAnimator);

        if (gridAnimatorResId != 0) {
            Animator sidePanelGridAnimator = AnimatorInflater.loadAnimator(getActivity(), gridAnimatorResId);
            sidePanelGridAnimator.setTarget(sidePanelGridView);
            sidePanelGridAnimator.addListener(new HardwareLayerAnimatorListenerAdapter(sidePanelGridView));
            animators.add(sidePanelGridAnimator);
        }

        Animator programTableAnimator = AnimatorInflater.loadAnimator(getActivity(), programTableAnimatorResId);
        programTableAnimator.setTarget(programTable);
        programTableAnimator.addListener(new HardwareLayerAnimatorListenerAdapter(programTable));
        animators.add(programTableAnimator);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(animators);
        return animator;
    }

    /**
     * True while the guide is visible and not already animating out. The focus listener ignores
     * changes whenever this is false.
     */
    public boolean isActive() {
        return programGuide.getVisibility() == View.VISIBLE && !hideAnimatorFull.isStarted() && !hideAnimatorPartial.isStarted();
    }

    @Override
    public void showGuide(List<GridCategory> gridCategories) {
        if (gridCategories != null && gridCategories.size() != 0) {
            GlobalFocusChangeListener globalFocusChangeListener = new GlobalFocusChangeListener();
            programGuide.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusChangeListener);
            sections = gridCategories;
            sectionListAdapter.setData(gridCategories);
            sidePanelList();
            show();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Switches layout when focus crosses between the side panel and the table. Each focused view
     * is classified by the first of those two containers found among its ancestors.
     */
    private class GlobalFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

        private static final int UNKNOWN = 0;
        private static final int SIDE_PANEL = 1;
        private static final int PROGRAM_TABLE = 2;

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (!isActive()) {
                return;
            }

            int oldFocusArea = getLocation(oldFocus);
            int newFocusArea = getLocation(newFocus);

            // Panel to table goes full. Table to panel goes partial and moves focus back to the
            // last requested section. Moves within one area change nothing.
            if (oldFocusArea == SIDE_PANEL && newFocusArea == PROGRAM_TABLE) {
                startFull();
            } else if (oldFocusArea == PROGRAM_TABLE && newFocusArea == SIDE_PANEL) {
                startPartial();
                retainCurrentSection();
            }
            // The key listener consumes DPAD_UP only while section 0 is requested in partial mode.
            // Every other key passes through.
            if (oldFocus != null) {
                // Swallow DPAD_UP on the first section while the guide is shown partially
                oldFocus.setOnKeyListener((v, keyCode, event) -> {
                    return (lastRequestedSectionPosition == 0 && showGuidePartial)
                            && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
                });
            }
        }

        /**
         * The walk stops at the first non-View parent, above the view hierarchy, and answers
         * UNKNOWN when neither container was met.
         */
        private int getLocation(View view) {
            if (view == null) {
                return UNKNOWN;
            }
            Object parent = view;
            while (parent instanceof View) {
                if (parent == sidePanel) {
                    return SIDE_PANEL;
                } else if (parent == gridTable) {
                    return PROGRAM_TABLE;
                }
                parent = ((View) parent).getParent();
            }
            return UNKNOWN;
        }
    }

    /**
     * Counts as full while the switch to full is running, or when the table rests at translationX
     * 0.
     */
    private boolean isFull() {
        return partialToFullAnimator.isStarted() || programTable.getTranslationX() == 0;
    }


    /**
     * Does nothing if already full or already heading there. Otherwise it saves the partial flag
     * as false before animating.
     */
    private void startFull() {
        if (isFull()) {
            return;
        }
        showGuidePartial = false;
        sharedPreference.edit().putBoolean(KEY_SHOW_GUIDE_PARTIAL, showGuidePartial).apply();
        partialToFullAnimator.start();
    }

    /**
     * Only starts from full, and saves the partial flag as true, which onDetach later clears.
     */
    private void startPartial() {
        if (!isFull()) {
            return;
        }
        showGuidePartial = true;
        sharedPreference.edit().putBoolean(KEY_SHOW_GUIDE_PARTIAL, showGuidePartial).apply();
        fullToPartialAnimator.start();
    }

    /**
     * Reposts itself at the uptime value Utils.ceilTime computes. It stops only when onDestroyView
     * clears the handler.
     */
    private final Runnable updateTimeIndicator = new Runnable() {
        @Override
        public void run() {
            positionCurrentTimeIndicator();
            handler.postAtTime(this, Utils.ceilTime(SystemClock.uptimeMillis(), TIME_INDICATOR_UPDATE_FREQUENCY));
        }
    };

    private void startCurrentTimeIndicator(long delay) {
        handler.postDelayed(updateTimeIndicator, delay);
    }

    /**
     * A repeat of the same position is ignored. While the table is fading out, or a fade-in is
     * still pending, the fade-in is pushed back by tableFadeAnimDuration. Otherwise any running
     * fade-in is cancelled and a fade-out starts, and its end schedules the fade-in.
     */
    public void requestGenreChange(int position) {
        if (lastRequestedSectionPosition == position) {
            return;
        }
        lastRequestedSectionPosition = position;
        if (programTableFadeOutAnimator.isStarted()) {
            handler.removeMessages(MSG_PROGRAM_TABLE_FADE_IN_ANIM);
            handler.sendEmptyMessageDelayed(MSG_PROGRAM_TABLE_FADE_IN_ANIM, tableFadeAnimDuration);
            return;
        }
        if (handler.hasMessages(MSG_PROGRAM_TABLE_FADE_IN_ANIM)) {
            handler.removeMessages(MSG_PROGRAM_TABLE_FADE_IN_ANIM);
            handler.sendEmptyMessageDelayed(MSG_PROGRAM_TABLE_FADE_IN_ANIM, tableFadeAnimDuration);
        } else {
            if (programTableFadeInAnimator.isStarted()) {
                programTableFadeInAnimator.cancel();
            }
            programTableFadeOutAnimator.start();
        }
    }

    /**
     * Gives focus to the row of the last requested section when focus returns to the side panel.
     * It is skipped while nothing has been requested.
     */
    private void retainCurrentSection() {
        if (lastRequestedSectionPosition != -1) {
            sidePanelGridView.getLayoutManager().findViewByPosition(lastRequestedSectionPosition).requestFocus();
        }
    }

    public int getTimelineRowScrollOffset() {
        return timeRow.getScrollOffset();
    }

    @Override
    public void onRequestChildFocus(View child, View focused) {
        if (child != null && focused != null) {
            int focusOffset1 = selectionRow * rowHeight;
            if (child.getTop() < focused.getTop()) {
                gridTable.setWindowAlignmentOffset(focusOffset1 + rowHeight + detailHeight);
                gridTable.setItemAlignmentOffsetPercent(100);
            } else if (child.getTop() > focused.getTop()) {
                gridTable.setWindowAlignmentOffset(focusOffset1);
                gridTable.setItemAlignmentOffsetPercent(0);
            }
        }
    }

    /**
     * Returns the time axis origin that every row's first program was moved to.
     */
    public long getMinStartTime() {
        return startUtcTime;
    }

    /**
     * Returns the latest program end time seen across all filter calls, or 0 before any.
     */
    public long getMaxStartTime() {
        return maxStartTime;
    }

    public int getLastRequestedSectionPosition() {
        return lastRequestedSectionPosition;
    }

    /**
     * Overwrites the position requestGenreChange compares against, so a later request for the same
     * position is treated as a repeat.
     */
    public void setLastRequestedSectionPosition(int lastRequestedSectionPosition) {
        this.lastRequestedSectionPosition = lastRequestedSectionPosition;
    }
}
