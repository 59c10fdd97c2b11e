/*
 * Draws one program cell of the guide grid as a text view whose width, title styling and padding
 * come from the program's time range. setValues binds an Item and sizes the view through
 * GuideUtils. updateVisibleArea then pads the text toward the part of the cell that lies inside
 * the parent, and clearValues unbinds the item. Drawable states mark whether the program is airing
 * now and whether it is wider than the bound range. The updateFocus runnable refreshes those
 * states about once a second and drives a progress layer in the background. A click listener
 * shared by all instances opens the airing program's parent item in MainActivity.
 */
package net.belbetec.settopbox.ui.live.guide.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.belbetec.api.response.common.Item;
import net.belbetec.lib.campaign.AdCampaignLiveZone;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.ui.live.guide.EpgGridFragment;
import net.belbetec.settopbox.ui.live.guide.util.GuideUtils;
import net.belbetec.settopbox.ui.live.guide.util.Utils;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.playback.LivePlaybackFragment;

public class ProgramItemView extends TextView {

    private static final String TAG = "ProgramItemView";

    /**
     * Extra drawable states added in onCreateDrawableState, so the background selector can style
     * airing programs and programs wider than their bound range.
     */
    private static final int[] STATE_CURRENT_PROGRAM = {R.attr.state_current_program};
    private static final int[] STATE_TOO_WIDE = {R.attr.state_program_too_wide};

    private static final long FOCUS_UPDATE_FREQUENCY = TimeUnit.SECONDS.toMillis(1);

    /**
     * Equals the top of the Drawable level range (0 to 10000), so a progress value can be used
     * directly as a layer level.
     */
    private static final int MAX_PROGRESS = 10000;

    /**
     * Shared by every instance and loaded once by initIfNeeded. A threshold of 0 means the values
     * have not been loaded yet.
     */
    private static int sVisibleThreshold;
    private static int sItemPadding;

    private static TextAppearanceSpan sProgramTitleStyle;
    private static TextAppearanceSpan sGrayedOutProgramTitleStyle;

    private static final OnClickListener ON_CLICKED = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final ProgramItemView view = (ProgramItemView) v;
            Item program = view.getProgramEntry();
            if (program == null) {
                return;
            }
            if (isCurrentProgram(program)) {
                int delay = 0;
                // mMaxWidthForRipple is the pixel width of the range given to setValues. When the
                // whole program fits in it, opening waits for the ripple animation. Wider cells
                // carry STATE_TOO_WIDE and open at once.
                if (view.getWidth(program) <= view.mMaxWidthForRipple) {
                    final Resources res = v.getResources();
                    delay = res.getInteger(R.integer.program_guide_ripple_anim_duration);
                }
                v.postDelayed(() -> openItem(v, program), delay);
            } else if (program.getLink() != null) {
                openItem(v, program);
            }
        }

        // Re-checks that the item is airing, because after a delayed post the program may already
        // have ended. In that case nothing is opened.
        private void openItem(View view, Item item) {
            Logger.debug(TAG, "Item clicked: " + item.getId());

            // Only open current program
            if (isCurrentProgram(item)) {
                Logger.debug(TAG, "openItem: " + item.getId());

                Context context = view.getContext();
                // When the live-zone campaign is an AdCampaignLiveZone, the click time is recorded
                // as its zap linger start before playback switches.
                if (TvApplication.getInstance().getLiveZoneAdCampaign() instanceof AdCampaignLiveZone) {
                    ((AdCampaignLiveZone) TvApplication.getInstance().getLiveZoneAdCampaign()).setZapLingerStartTimestamp(System.currentTimeMillis());
                }

                // Pops the top back-stack entry, then plays the program's parent item.
                if (context instanceof MainActivity) {
                    MainActivity activity = (MainActivity) context;

                    activity.getSupportFragmentManager().popBackStackImmediate();
                    activity.playItem(item.getParent());
                } else if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();

                    if (context instanceof MainActivity) {
                        MainActivity activity = (MainActivity) context;

                        activity.getSupportFragmentManager().popBackStackImmediate();
                        activity.playItem(item.getParent());

                        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
                        if (fragment instanceof LivePlaybackFragment) {
                            ((LivePlaybackFragment) fragment).markChannel(item.getParent());
                        }
                    }
                }
            }
        }
    };

    private int mMaxWidthForRipple;
    /**
     * True only while setPaddingRelative runs in layoutVisibleArea, so requestLayout stays within
     * this view.
     */
    private boolean mPreventParentRelayout;
    private Item programItem;

    public Item getProgramEntry() {
        return programItem;
    }

    public ProgramItemView(Context context) {
        this(context, null);
    }

    public ProgramItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(ON_CLICKED);
    }

    /**
     * Builds two title spans that differ only in color: a single color for normal titles and a
     * state list for grayed-out ones.
     */
    private void initIfNeeded() {

        if (sVisibleThreshold != 0) {
            return;
        }
        Resources res = getContext().getResources();

        sVisibleThreshold = res.getDimensionPixelOffset(R.dimen.program_guide_table_item_visible_threshold);
        sItemPadding = res.getDimensionPixelOffset(R.dimen.program_guide_table_item_padding);

        ColorStateList programTitle = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.program_guide_table_item_program_title_text_color));
        ColorStateList grayedOutProgramTitle = ContextCompat.getColorStateList(getContext(), R.color.program_guide_table_item_grayed_out_program_text_color);

        int programTitleFontSize = res.getDimensionPixelSize(R.dimen.program_guide_table_item_program_title_font_size);
        int grayedOutProgramFontSize = programTitleFontSize;

        sProgramTitleStyle = new TextAppearanceSpan(null, 0, programTitleFontSize, programTitle, null);
        sGrayedOutProgramTitleStyle = new TextAppearanceSpan(null, 0, grayedOutProgramFontSize, grayedOutProgramTitle, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initIfNeeded();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (programItem != null) {
            // Reserves room for both extra states. Each is merged only when its condition holds.
            int[] drawableStates = super.onCreateDrawableState(extraSpace + STATE_CURRENT_PROGRAM.length + STATE_TOO_WIDE.length);

            if (isCurrentProgram(programItem)) {
                mergeDrawableStates(drawableStates, STATE_CURRENT_PROGRAM);
            }

            if (getWidth(programItem) > mMaxWidthForRipple) {
                mergeDrawableStates(drawableStates, STATE_TOO_WIDE);
            }

            return drawableStates;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    /**
     * Sets the layout width from the fromMillis to toMillis range and picks the text. An empty
     * title shows the no-information string in the grayed style. A cell whose full program width
     * is under sVisibleThreshold shows no text. Any other title uses the normal style.
     */
    public void setValues(Item program, long fromMillis, long toMillis) {
        programItem = program;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.width = GuideUtils.convertMillisToPixel(fromMillis, toMillis);
        setLayoutParams(lp);

        TextAppearanceSpan titleStyle = sGrayedOutProgramTitleStyle;
        String text;
        if (programItem.getTitle().length() == 0) {
            text = getResources().getString(R.string.program_title_for_no_information);
        } else if (getWidth(program) < sVisibleThreshold) {
            text = "";
            setText(null);
        } else {
            text = programItem.getTitle();
            titleStyle = sProgramTitleStyle;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);
        sb.setSpan(titleStyle, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);

        mMaxWidthForRipple = GuideUtils.convertMillisToPixel(fromMillis, toMillis);
    }

    /**
     * Gives padding for the parts of the cell that extend past the parent's sides, so the title
     * stays inside the visible part. The two amounts are swapped for RTL, so start padding always
     * belongs to the leading side.
     */
    public void updateVisibleArea() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }

        if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            layoutVisibleArea(parent.getLeft() - getLeft(), getRight() - parent.getRight());
        } else { // LAYOUT_DIRECTION_RTL
            layoutVisibleArea(getRight() - parent.getRight(), parent.getLeft() - getLeft());
        }
    }

    /**
     * Negative amounts are clamped to 0, so a fully visible cell keeps only sItemPadding on each
     * side. Example: width 300 and sItemPadding 10 give maxPadding 20. A desired start of 290
     * leaves 10, which is under 20, so start becomes 280 and the applied start padding is 290.
     */
    private void layoutVisibleArea(int desiredPaddingStart, int desiredPaddingEnd) {
        int width = getWidth(programItem);
        desiredPaddingStart = Math.max(0, desiredPaddingStart);
        desiredPaddingEnd = Math.max(0, desiredPaddingEnd);

        // If the ProgramItemViews will have too little space, we strangle them until they
        // keep at least twice the item padding (or their full width, if smaller).
        int maxPadding = Math.min(width, sItemPadding * 2);

        if (desiredPaddingStart > 0 && (width - desiredPaddingStart) < maxPadding) {
            desiredPaddingStart = Math.max(0, width - maxPadding);
        }

        if (desiredPaddingEnd > 0 && (width - desiredPaddingEnd) < maxPadding) {
            desiredPaddingEnd = Math.max(0, width - maxPadding);
        }

        // Padding is set only when it changes, and the flag makes requestLayout call forceLayout,
        // so the parent is not asked to lay out again on every scroll update.
        if (desiredPaddingStart + sItemPadding != getPaddingStart() ||
                desiredPaddingEnd + sItemPadding != getPaddingEnd()) {
            mPreventParentRelayout = true;
            setPaddingRelative(desiredPaddingStart + sItemPadding, 0,
                    desiredPaddingEnd + sItemPadding, 0);
            mPreventParentRelayout = false;
        }
    }

    /**
     * Stops any pending updateFocus and drops the item, so onCreateDrawableState falls back to the
     * plain states and clicks do nothing.
     */
    public void clearValues() {
        if (getHandler() != null) {
            getHandler().removeCallbacks(updateFocus);
        }
        setTag(null);
        programItem = null;
    }

    /**
     * Reads the shared EpgGridFragment.currentFocusProgram rather than this view's item. When that
     * is null, it returns before rescheduling, so the loop stops until updateFocus is posted
     * again.
     */
    public final Runnable updateFocus = new Runnable() {
        @Override
        public void run() {
            // Current and too-wide states depend on the clock, so they are recomputed on each
            // tick.
            refreshDrawableState();
            Item currentProgram = EpgGridFragment.currentFocusProgram;
            if (currentProgram == null) {
                return;
            }
            if (isCurrentProgram(currentProgram)) {
                Drawable drawable = getBackground();
                int progress = getProgress(currentProgram.getProgramStartTime().getTime(), currentProgram.getProgramEndTime().getTime());
                // The reverse_progress layer fills in the opposite direction,
                // so the remaining part (MAX_PROGRESS - progress) is used as its level.
                setProgress(drawable, R.id.reverse_progress, MAX_PROGRESS - progress);
            }
            if (getHandler() != null) {
                // Reschedules only while the view has a handler, at the time Utils.ceilTime gives
                // for the current uptime and a one-second step.
                getHandler().postAtTime(updateFocus, Utils.ceilTime(SystemClock.uptimeMillis(),
                        FOCUS_UPDATE_FREQUENCY));
            }
        }
    };

    /**
     * Maps now onto 0 to MAX_PROGRESS across the program and clamps outside it. The 1L forces long
     * arithmetic so the product cannot overflow. Example: for a program from 0 to 3,600,000 ms
     * with now at 900,000, the result is 10000 × 900000 / 3600000 = 2500.
     */
    private static int getProgress(long programStartTime, long programEndTime) {
        long currentTime = System.currentTimeMillis();
        if (currentTime <= programStartTime) {
            return 0;
        } else if (currentTime >= programEndTime) {
            return MAX_PROGRESS;
        }
        return (int) ((MAX_PROGRESS * 1L * (currentTime - programStartTime))
                / (programEndTime - programStartTime));
    }

    /**
     * Walks nested state lists and layer lists depth-first and sets the level on every layer whose
     * id matches. Other drawable types are left unchanged.
     */
    private void setProgress(Drawable drawable, int layerId, int progress) {
        if (drawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
            for (int j = 0; j < getStateCount(stateListDrawable); j++) {
                setProgress(getStateDrawable(stateListDrawable, j), layerId, progress);
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                setProgress(layerDrawable.getDrawable(i), layerId, progress);
                if (layerDrawable.getId(i) == layerId) {
                    layerDrawable.getDrawable(i).setLevel(progress);
                }
            }
        }
    }

    /**
     * Called through reflection. Any failure is logged and counts as zero states, so setProgress
     * skips that state list.
     */
    private static int getStateCount(StateListDrawable stateListDrawable) {
        Method getStateCount;
        try {
            getStateCount = StateListDrawable.class.getDeclaredMethod("getStateCount");
            return (Integer) getStateCount.invoke(stateListDrawable);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            Logger.debug(TAG, "Failed to call StateListDrawable.getStateCount()");
        }
        return 0;
    }

    /**
     * Returns null on failure. setProgress ignores a null drawable because it matches neither
     * instanceof branch.
     */
    private static Drawable getStateDrawable(StateListDrawable stateListDrawable, int index) {
        Method getStateDrawable;
        try {
            getStateDrawable = StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);
            return (Drawable) getStateDrawable.invoke(stateListDrawable, index);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            Logger.debug(TAG, "Failed to call StateListDrawable.getStateDrawable(" + index + ")");
        }
        return null;
    }

    /**
     * While the flag is set, this view is only marked for the next layout pass and the request is
     * not passed up to the parent.
     */
    @Override
    public void requestLayout() {
        if (mPreventParentRelayout) {
            forceLayout();
        } else {
            super.requestLayout();
        }
    }

    /**
     * Uses the half-open interval start ≤ now < end, so a program ending exactly now is no longer
     * current.
     */
    public static boolean isCurrentProgram(Item item) {
        long now = System.currentTimeMillis();
        Date startTime = item.getProgramStartTime();
        Date endTime = item.getProgramEndTime();

        return startTime.getTime() <= now && endTime.getTime() > now;
    }

    /**
     * Pixel width of the whole program, from its start and end times through GuideUtils,
     * regardless of the range passed to setValues.
     */
    public int getWidth(Item item) {
        Date startTime = item.getProgramStartTime();
        Date endTime = item.getProgramEndTime();
        return GuideUtils.convertMillisToPixel(startTime.getTime(), endTime.getTime());
    }

    /**
     * Plain difference of end and start times. It is negative if the end comes before the start.
     */
    public long getWidthInMillis(Item item) {
        Date startTime = item.getProgramStartTime();
        Date endTime = item.getProgramEndTime();
        return endTime.getTime() - startTime.getTime();
    }
}
