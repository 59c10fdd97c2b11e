/*
 * Builds the left-hand header list of the live screen on a Leanback headers fragment. The list
 * holds a fixed block of option rows: favorites, program guide, quality, and an audio row when an
 * item is set and flagged multi-audio. One row per category passed to showSections follows the
 * options. Every rebuild goes through addSections, which discards the old adapter, so
 * onViewCreated, updateOptions and showSections each leave a fresh list. The favorites row sits at
 * index 0 and its label doubles as the favorite state: an asynchronous check sets it and clicks
 * flip it. Header clicks are routed by row class and option type to the Callback.
 */
package net.belbetec.settopbox.ui.live;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.HeadersSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.elveto.cmsdkCore.CMSDKTypes;

import java.util.ArrayList;
import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.analytics.userdata.CheckFavoritesCallback;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.i18n.DefaultLanguageAdapter;
import net.belbetec.settopbox.leanback.presenters.header.LiveGenresItemPresenter;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.live.entity.LiveGenreRow;
import net.belbetec.settopbox.ui.live.entity.LiveOptionRow;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

/**
 * Registers itself as the header click listener inside addSections, so clicks arrive in
 * onHeaderClicked.
 */
public class LiveSectionsFragment extends HeadersSupportFragment
        implements HeadersSupportFragment.OnHeaderClickedListener {

    private static final String TAG = "LiveSectionsFragment";
    private static final String ARG_ITEM = "arg_item";
    private static final String ARG_DATA = "arg_data";
    /**
     * Optional; while null every header click is ignored.
     */
    private Callback callback;
    /**
     * Null until showSections; while null no category rows are built and the initial selection
     * falls on the last option row.
     */
    private List<GridCategory> sections;
    /**
     * Null disables the favorites and quality actions and keeps the audio row out.
     */
    private Item item;
    /**
     * Replaced on each addSections call; null until the first rebuild, which updateFavoritesState
     * checks for.
     */
    private ArrayObjectAdapter liveRowsAdapter;
    private AnalyticsData analyticsData = null;
    /**
     * Read only when rows are rebuilt, so a change through setItemMultiAudio shows after the next
     * updateOptions, showSections or view creation.
     */
    private boolean isItemMultiAudio = false;

    public LiveSectionsFragment() {
        // Required empty public constructor
    }

    /**
     * Item and analytics data travel as Serializable arguments so they survive fragment
     * recreation; onViewCreated reads them back.
     */
    public static LiveSectionsFragment newInstance(Item item, AnalyticsData data) {
        LiveSectionsFragment fragmentSections = new LiveSectionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        args.putSerializable(ARG_DATA, data);
        fragmentSections.setArguments(args);
        return fragmentSections;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view re-reads the item from the arguments, which updateOptions keeps current.
        item = (Item) getArguments().getSerializable(ARG_ITEM);
        analyticsData = (AnalyticsData) getArguments().getSerializable(ARG_DATA);

        checkFavoritesState(item);

        // The brand color fills the grid background and is also the end color of the fade edge, so
        // the two blend.
        int brandedColor = ContextCompat.getColor(getActivity(), R.color.branded_color);
        getVerticalGridView().setBackgroundColor(brandedColor);

        updateFadingEdgeToBrandColor(brandedColor);

        // Top alignment comes from the theme's browseRowsMarginTop, falling back to the Leanback
        // default dimension; the TypedArray must be recycled after use.
        TypedArray typedArray = getActivity().obtainStyledAttributes(R.styleable.LeanbackTheme);
        setAlignment((int) typedArray.getDimension(R.styleable.LeanbackTheme_browseRowsMarginTop,
                getResources().getDimensionPixelSize(R.dimen.lb_browse_rows_margin_top)));

        typedArray.recycle();

        getVerticalGridView().setVerticalSpacing(0);
        addSections();
    }

    private void updateFadingEdgeToBrandColor(int brandedColor) {
        View fadeOutEdge = getView().findViewById(R.id.fade_out_edge);
        Drawable background = fadeOutEdge.getBackground();
        if (background instanceof GradientDrawable) {
            // Takes ownership of the Drawable, so we better make it unique
            background.mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            // The gradient runs from fully transparent to the brand color, matching the grid
            // background set in onViewCreated.
            gradientDrawable.setColors(new int[]{0x00000000, brandedColor});
        }
    }

    /**
     * The favorites check runs after the rebuild because addSections resets row 0 to the
     * add-favorite label; the check's answer then corrects the new row.
     */
    public void updateOptions(Item item) {
        this.item = item;
        if (getArguments() != null) {
            getArguments().putSerializable(ARG_ITEM, item);
        }
        addSections();
        checkFavoritesState(item);
    }

    /**
     * Stores the categories and rebuilds; passing null removes all category rows.
     */
    public void showSections(List<GridCategory> sections) {
        this.sections = sections;
        addSections();
    }

    private void addSections() {
        // Before attachment getString and getVerticalGridView cannot be used, so calls made then
        // are dropped; onViewCreated rebuilds later from the stored fields.
        if (!isAdded()) {
            return;
        }

        // A new adapter on each call means no row state carries over, including the favorites
        // label and the audio row.
        liveRowsAdapter = new ArrayObjectAdapter(new ForegroundListRowPresenter());
        setAdapter(liveRowsAdapter);

        setOnHeaderClickedListener(this);
        // Every row, option or category, is drawn by a new LiveGenresItemPresenter.
        setPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new LiveGenresItemPresenter(getVerticalGridView());
            }
        });

        Logger.debug(TAG, "generateOptionList: ");

        // The favorites row must stay first: updateFavoritesState and onHeaderClicked read it at
        // index 0. Its label starts as add-favorite until the favorites check answers.
        liveRowsAdapter.add(new LiveOptionRow(
                LiveOptionRow.OptionType.FAVORITES,
                getString(R.string.movie_details_add_favorite)));

        liveRowsAdapter.add(new LiveOptionRow(
                LiveOptionRow.OptionType.PROGRAM_GUIDE,
                getString(R.string.live_options_guide)));

        // Created as the last option; setAudioButton moves that flag if it adds an audio row.
        liveRowsAdapter.add(new LiveOptionRow(
                LiveOptionRow.OptionType.QUALITY_PREFERENCE,
                getString(R.string.live_options_quality_settings),
                R.drawable.ic_settings, true));

        // Runs while the adapter holds only option rows, before any category row is added.
        setAudioButton();

        if (sections != null) {
            for (int i = 0; i < sections.size(); i++) {
                GridCategory category = sections.get(i);
                DefaultLanguageAdapter adapter = new DefaultLanguageAdapter(category.getAlternativeLanguage(), category.getTitle());

                // The header id is the index into sections, which onHeaderClicked uses to find the
                // category again; it can equal an OptionType value, so rows are told apart by
                // class, not id.
                HeaderItem header = new HeaderItem(i, adapter.getTitle());
                LiveGenreRow row = new LiveGenreRow(header);
                liveRowsAdapter.add(row);
            }
        }
        getVerticalGridView().setSelectedPosition(getPositionForSize());
    }

    /**
     * Finds the audio row by comparing labels case-insensitively with the audio-settings string;
     * returns its index among option rows, or -1.
     */
    private int getAudioButtonPosition(List<LiveOptionRow> genreRows) {
        for(int i = 0; i < genreRows.size(); i++) {
            if (genreRows.get(i).getName().equalsIgnoreCase(getString(R.string.live_options_audio_settings))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds or removes the audio row so that it exists only for a set, multi-audio item, and keeps
     * the isLast flag on whichever option row ends the option block.
     */
    private void setAudioButton() {
        List<LiveOptionRow> optionRows = new ArrayList<>();

        for(int i = 0; i < liveRowsAdapter.size(); i++) {
            if (liveRowsAdapter.get(i) instanceof LiveOptionRow) {
                optionRows.add((LiveOptionRow) liveRowsAdapter.get(i));
            }
        }

        int audioButtonPos = getAudioButtonPosition(optionRows);

        if (item != null && isItemMultiAudio) {
            // that means this item is multi-audio and has to have audio button
            if (audioButtonPos == -1) {
                // it's not added yet
                if (liveRowsAdapter.size() <= optionRows.size()) {
                    // there are no rows with categories
                    // that means it's the last button
                    LiveOptionRow lastOption = (LiveOptionRow) liveRowsAdapter.get(liveRowsAdapter.size() - 1);
                    lastOption.setLast(false);

                    liveRowsAdapter.add(
                        new LiveOptionRow(
                            LiveOptionRow.OptionType.AUDIO_PREFERENCE,
                            getString(R.string.live_options_audio_settings),
                            R.drawable.ic_multi_audio, true)
                    );
                } else {
                    // it's not currently the last button
                    LiveOptionRow lastOption = (LiveOptionRow) liveRowsAdapter.get(optionRows.size() - 1);
                    lastOption.setLast(false);

                    // Inserting at optionRows.size() places the row right after the last option
                    // and before the first category row.
                    liveRowsAdapter.add(
                            optionRows.size(),
                            new LiveOptionRow(
                                    LiveOptionRow.OptionType.AUDIO_PREFERENCE,
                                    getString(R.string.live_options_audio_settings),
                                    R.drawable.ic_multi_audio, true)
                            );
                }

            }
        } else {
            // otherwise make sure this button is not displayed
            if (audioButtonPos != -1) {
                // An index among option rows equals the adapter index because option rows come
                // first.
                liveRowsAdapter.removeItems(audioButtonPos, 1);
                LiveOptionRow lastOption = (LiveOptionRow) liveRowsAdapter.get(audioButtonPos - 1);

                // the option before the removed audio button is now the last one
                lastOption.setLast(true);
            }
        }
    }

    /**
     * Counts option rows to pick the initial selection. With sections the result equals that
     * count, which is the first category row; without sections it is the count minus one, the last
     * option row. Example: four option rows including audio give 4 or 3.
     */
    private int getPositionForSize() {
        int position = 0;
        for (int i = 0; i < liveRowsAdapter.size(); i++) {
            if (liveRowsAdapter.get(i) instanceof LiveOptionRow) {
                position++;
            }
        }
        return sections == null ? position - 1 : position;
    }

    /**
     * Asks user data whether the item is a favorite. The answer is applied only if the fragment is
     * still attached, and without analytics since no user action caused it. Errors leave the label
     * unchanged.
     */
    private void checkFavoritesState(final Item item) {
        if (item != null) {
            ServiceLocator.getInstance().getUserData().checkFavorite(item.getIntId(), new CheckFavoritesCallback() {
                @Override
                public void onSuccess(boolean b) {
                    if (!isAdded()) {
                        Logger.debug(TAG, "onSuccess: !isAdded");
                        return;
                    }

                    Logger.debug(TAG, "onSuccess: b=" + b);
                    updateFavoritesState(b, false);
                }

                @Override
                public void onError() {
                    Logger.debug(TAG, "onError: ");
                }
            });
        }
    }

    /**
     * Sets the favorites row label from b. Analytics events fire only when trackingAnalytics is
     * true, which onHeaderClicked passes. The range change makes the adapter rebind row 0 so the
     * new label shows.
     */
    private void updateFavoritesState(boolean b, boolean trackingAnalytics) {
        if (item == null) {
            return;
        }

        if (liveRowsAdapter == null) {
            return;
        }

        LiveOptionRow option = (LiveOptionRow) liveRowsAdapter.get(0);

        if (b) {
            // yes, it's already in favorites
            if (trackingAnalytics) {
                AnalyticsHelper.setFavorite(
                    item,
                    CMSDKTypes.ContentType.film,
                    analyticsData
                );
            }

            option.setName(getString(R.string.movie_details_remove_favorite));
        } else {
            if (trackingAnalytics) {
                AnalyticsHelper.setUnFavorite(
                    item,
                    CMSDKTypes.ContentType.film,
                    analyticsData
                );
            }

            option.setName(getString(R.string.movie_details_add_favorite));
        }

        liveRowsAdapter.notifyArrayItemRangeChanged(0, 1);
    }

    @Override
    public void onHeaderClicked(RowHeaderPresenter.ViewHolder viewHolder, Row row) {
        if (callback != null) {
            if (row instanceof LiveGenreRow) {
                GridCategory category = sections.get((int) row.getId());
                callback.onSectionClick(category);
            } else {
                LiveOptionRow option = (LiveOptionRow) row;

                switch (option.getType()) {
                    case LiveOptionRow.OptionType.PROGRAM_GUIDE:
                        callback.onGuideClick();
                        break;
                    case LiveOptionRow.OptionType.QUALITY_PREFERENCE:
                        // Quality settings open only when an item is set; the audio case needs no
                        // check because its row is only built with an item.
                        if (item != null) {
                            callback.openSettings("pref_local_quality_key");
                        }
                        break;
                    case LiveOptionRow.OptionType.AUDIO_PREFERENCE:
                        callback.openSettings("pref_local_audio_language_key");
                        break;
                    case LiveOptionRow.OptionType.FAVORITES:
                        if (item != null) {
                            // Favorite state is read from the row label: add-favorite means not
                            // yet a favorite. Guests are sent to login instead, and only when the
                            // activity is a MainActivity. The label is updated right after the add
                            // or delete call.
                            if (((LiveOptionRow) liveRowsAdapter.get(0))
                                    .getName().equals(getString(R.string.movie_details_add_favorite))) {
                                if (ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
                                    if (getActivity() instanceof MainActivity) {
                                        ((MainActivity) getActivity()).startLoginProc(true);
                                    }
                                } else {
                                    ServiceLocator.getInstance().getUserData().addToFavorites(
                                            item.getIntId(), item.getType(), item.getId());
                                    updateFavoritesState(true, true);
                                }
                            } else {
                                ServiceLocator.getInstance().getUserData().deleteFromFavorites(
                                        item.getIntId(), item.getType(), item.getId());
                                updateFavoritesState(false, true);
                            }
                        }
                        break;
                    case LiveOptionRow.OptionType.PLAYER_STATS:
                        callback.onPlayerStatsClick();
                        break;
                }
            }
        }
    }

    public boolean isItemMultiAudio() {
        return this.isItemMultiAudio;
    }

    public void setItemMultiAudio(boolean multiAudio) {
        this.isItemMultiAudio = multiAudio;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to act on header clicks; openSettings receives a preference key
     * string.
     */
    public interface Callback {

        void onSectionClick(GridCategory category);

        void onGuideClick();

        void openSettings(String settingKey);

        void onPlayerStatsClick();
    }
}
