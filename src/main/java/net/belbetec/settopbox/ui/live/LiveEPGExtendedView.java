/*
 * A guide panel for one channel. It inflates its layout, binds its child views, and fills them for
 * one chosen program from a copy of the list given to setPrograms. setPrograms must be called
 * before showChannelInfo or getCurrentProgram, because both read that list directly.
 * showChannelInfo fills titles, images and times, then checkIfPlaying sets the now, next or
 * start-time status. updateReminder then hides the reminder button for the airing or already ended
 * program. E or Back key presses ask the Callback to hide the panel; the favorites and reminder
 * buttons only swap their label text.
 */
package net.belbetec.settopbox.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.TimeUtils;

public class LiveEPGExtendedView extends FrameLayout implements LiveEPGRelatedAdapter.Callback {

	@BindView(R.id.tv_channel_number)
	TextView tvChannelNumber;
	@BindView(R.id.iv_channel_badge)
	ImageView ivBadge;
	@BindView(R.id.iv_promoted_logo)
	ImageView ivPromotedLogo;
	@BindView(R.id.tv_favorites)
	TextView tvFavorites;
	@BindView(R.id.tv_status)
	TextView tvStatus;
	@BindView(R.id.program_progress)
	ProgressBar progressbar;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_reminder)
	TextView tvReminder;
	@BindView(R.id.btn_reminder)
	RelativeLayout btnReminder;
	@BindView(R.id.tv_genre)
	TextView tvGenre;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_description)
	TextView tvDescription;
	@BindView(R.id.recycler_related)
	RecyclerView recyclerRelated;

	private Callback callback;
	private List<Item> programs;

	public LiveEPGExtendedView(Context context) {
		super(context);
		init();
	}

	public LiveEPGExtendedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LiveEPGExtendedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.layout_epg_extended, this);
		ButterKnife.bind(this);
		// Uses the same 0 to 1000 scale as the pager pages; updateProgress passes its values
		// straight through on this scale.
		progressbar.setMax(1000);
	}

	public void setPrograms(@NonNull List<Item> programs) {
		// Copies the list, so later changes to the caller's list do not shift the indices used by
		// showChannelInfo.
		this.programs = new ArrayList<>(programs);
	}

	public void showChannelInfo(Item channelItem, int channelNumber, int position) {
		// A null channel or an empty program list leaves every view unchanged. Otherwise position
		// must be a valid index into programs.
		if (channelItem != null && !programs.isEmpty()) {
			Item item = programs.get(position);
			tvChannelNumber.setText(String.valueOf(channelNumber));
			ImageLoader.load(ivBadge, channelItem.getPoster(), Glide.with(getContext()));
			ImageLoader.load(ivPromotedLogo, item.getPoster(), Glide.with(getContext()));
			tvTitle.setText(item.getTitle());
			tvDescription.setText(item.getSynopsis());
			final String startTime = TimeUtils.PROGRAM_TIME_FORMAT.format(item.getStart());
			final String endTime = TimeUtils.PROGRAM_TIME_FORMAT.format(item.getEnd());
			tvTime.setText(startTime + " - " + endTime);
			checkIfPlaying(position, startTime);
			updateReminder(item, position);
		}
	}

	/**
	 * With current program 2, position 2 reads now and shows the bar, position 3 reads next, and
	 * any other position shows its start time. Unlike the pager, earlier programs show their start
	 * time instead of a previous label.
	 */
	private void checkIfPlaying(int position, String startTime) {
		int currentProgram = getCurrentProgram();
		if (currentProgram == position) {
			tvStatus.setText(getResources().getString(R.string.live_epg_time_now));
			progressbar.setVisibility(View.VISIBLE);
		} else {
			progressbar.setVisibility(View.INVISIBLE);
			currentProgram++;
			if (position == currentProgram) {
				tvStatus.setText(getResources().getString(R.string.live_epg_time_next));
			} else {
				tvStatus.setText(startTime);
			}
		}
	}

	public int getCurrentProgram() {
		int programsCount = programs.size();
		Date now = new Date();
		// Same rule as the pager's scan, except both times are assumed present. Falls back to 0
		// when nothing airs now.
		for (int i = 0; i < programsCount; i++) {
			Item item = programs.get(i);
			Date startProgramDate = item.getProgramStartTime();
			Date endProgramDate = item.getProgramEndTime();
			if ((now.after(startProgramDate) && now.before(endProgramDate)) ||
					(startProgramDate.equals(endProgramDate))) {
				return i;
			}
		}
		return 0;
	}

	private void updateReminder(Item item, int position) {
		// The reminder button shows only for a program that is not the airing index and has not
		// yet passed its end time.
		int visibilityMode = getCurrentProgram() == position || isProgramFinished(item)
				? GONE : VISIBLE;
		btnReminder.setVisibility(visibilityMode);
	}

	private boolean isProgramFinished(Item item) {
		return item.getProgramEndTime().before(new Date());
	}

	public void updateProgress(int progress, int secondaryProgress) {
		progressbar.setProgress(progress);
		progressbar.setSecondaryProgress(secondaryProgress);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events count, so one press hides once. The event still goes to super, so
		// focused children see it too.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_E: {
					// callback must have been set through setCallback before these keys arrive.
					callback.onHideExtended();
					break;
				}
				case KeyEvent.KEYCODE_BACK: {
					callback.onHideExtended();
					break;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onRelatedClick() {

	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@OnClick(R.id.btn_favorites)
	void onFavoriteClick() {
		// No state is tracked, so repeated clicks show the same remove label.
		String string = getResources().getString(R.string.live_epg_extended_favorites_remove);
		tvFavorites.setText(string);
	}

	@OnClick(R.id.btn_reminder)
	void onReminderClick() {
		String string = getResources().getString(R.string.live_epg_extended_reminder_remove);
		tvReminder.setText(string);
	}

	public interface Callback {
		void onHideExtended();
	}
}
