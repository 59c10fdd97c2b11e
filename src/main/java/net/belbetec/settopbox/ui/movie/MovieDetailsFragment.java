/*
 * Shows a TV details screen for one catalog item: an overview row with the poster and action
 * buttons, followed by a row of related items. The item comes either serialized in the arguments
 * or by id; with only an id, ItemInfoPresenter loads it and calls showItem. Both routes end in
 * setItemInfo, which builds the adapter and the overview row, then asks RelatedItemsPresenter for
 * related items, which come back through showRelated. Button clicks go to openItem, which plays
 * the item, offers a resume dialog, or starts login or purchase. The fields item, lastPosition,
 * lastIdItem, alertDialog and reloginRunnable are shared by these callbacks, the dialog and two
 * broadcast receivers.
 */
package net.belbetec.settopbox.ui.movie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.SparseArrayObjectAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elveto.cmsdkCore.CMSDKTypes;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.analytics.userdata.CheckFavoritesCallback;
import net.belbetec.analytics.userdata.EntryStateCallback;
import net.belbetec.analytics.userdata.StateEntry;
import net.belbetec.analytics.userdata.UserData;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.leanback.presenters.ItemActionPresenterSelector;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.common.SyncHandlerView;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.ui.purchase.PurchasesFragment;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.ItemUtils;
import net.belbetec.settopbox.utils.NetworkUtils;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.TitleHelper;
import net.belbetec.settopbox.utils.TypeFaceManager;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class MovieDetailsFragment extends DetailsSupportFragment
        implements ItemInfoView, RelatedItemsView, SyncHandlerView, NativePurchaseInterface {

    /**
     * Action ids stored in each leanback Action and compared in the click listener. They are
     * separate from the slot keys below, which only decide where a button sits.
     */
    public static final int ACTION_ADD_TO_FAVORITES = 2;
    public static final int ACTION_PLAY = 0;
    public static final int ACTION_PREVIEW = 4;
    public static final int ACTION_REMOVE_FROM_FAVORITES = 3;
    public static final int ACTION_SUBSCRIBE = 1;
    @SuppressWarnings("WeakerAccess")
    protected static final String ARG_ITEM = "arg_item";
    @SuppressWarnings("WeakerAccess")
    protected static final String ARG_ITEM_ID = "arg_item_id";
    public static final String SHARED_ELEMENT_NAME = "item_poster";
    public static final String TAG = "MovieDetailsFragment";
    /**
     * Slot keys in the SparseArrayObjectAdapter of actions, which orders entries by key. Play or
     * Subscribe (0) comes first, Preview (1) second and the favorites toggle (2) last, whatever
     * order they are set in.
     */
    private static final int MANAGE_FAVORITES_KEY = 2;
    private static final int PLAY_SUBSCRIBE_KEY = 0;
    private static final int PREVIEW_KEY = 1;
    private ArrayObjectAdapter adapter;
    private AlertDialog alertDialog;
    private Disposable gridItemsDisposable;
    private Item item;
    private ItemInfoPresenter itemInfoPresenter;
    private RelatedItemsPresenter relatedItemsPresenter;
    /**
     * Set after a Subscribe or Preview click. The relogin receiver runs it once and then clears
     * it.
     */
    protected Runnable reloginRunnable = null;
    private BroadcastReceiver reloginBroadcastReciever;
    /**
     * Playback position the resume dialog's positive button passes to MainActivity.playItem. It is
     * written by openItem and by the entry-state callback in setupDetailsOverviewRow.
     */
    private long lastPosition;
    /**
     * Id of the item most recently opened from this screen. A later plain Play on the same id
     * takes the resume path, using the player's current position instead of stored state.
     */
    private String lastIdItem = "";
    private AnalyticsData analyticsData = null;

    private ProductsManager productsManager = ServiceLocator.getInstance().getProductsManager();

    /**
     * Registered in onStart and unregistered in onStop. On each connectivity change it redraws the
     * title badge, which TitleHelper derives from the activity.
     */
    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        private static final String TAG = "NetworkStateReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG,"onReceive: " + intent.getAction());
            setBadgeDrawable(TitleHelper.getBadgeDrawable(getActivity()));
        }
    };

    /**
     * Captures the analytics data once at construction. The same object is then passed to every
     * presenter and analytics call this fragment makes.
     */
    public MovieDetailsFragment() {
        AnalyticsDataHelper analyticsDataHelper = AnalyticsDataHelper.getInstance();
        analyticsData = analyticsDataHelper.getAnalyticsData();
    }

    /**
     * Puts the whole item in the arguments, so onViewCreated can build the rows without a network
     * request.
     */
    public static MovieDetailsFragment newInstance(Item item) {
        MovieDetailsFragment extend = new MovieDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        extend.setArguments(args);
        return extend;
    }

    /**
     * Puts only the id in the arguments. onViewCreated then loads the item asynchronously and
     * builds the rows in showItem.
     */
    public static MovieDetailsFragment newInstance(String id) {
        MovieDetailsFragment extend = new MovieDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_ID, id);
        extend.setArguments(args);
        return extend;
    }

    @Override
    public void onStart() {
        // Refreshes the Play/Subscribe slot before the fragment becomes visible again, so a
        // purchase made on another screen is reflected. Before the first adapter exists, this does
        // nothing.
        updateViewData();
        super.onStart();
        // Pairs with the unregister call in onStop, so the receiver is active only while the
        // fragment is started.
        getActivity().registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Moves focus into the rows so the D-pad lands on the content and not on the title bar.
        if (getRowsSupportFragment() != null && getRowsSupportFragment().getView() != null)
            getRowsSupportFragment().getView().requestFocus();
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(networkStateReceiver);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the entrance animation until startEntranceTransition in setItemInfo, which runs
        // only once item data exists.
        prepareEntranceTransition();
        setSearchAffordanceColor(ContextCompat.getColor(requireActivity(), net.belbetec.settopbox.R.color.search_color));
        setOnSearchClickedListener(view -> requireActivity().onSearchRequested());
        setTitle(TitleHelper.getTitle());
        setBadgeDrawable(TitleHelper.getBadgeDrawable(getActivity()));
        // Created here and disposed in onDestroyView; setItemInfo uses it on every rebuild of the
        // rows.
        relatedItemsPresenter = new RelatedItemsPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an id with no item leads to an asynchronous load. In every other argument
        // combination, setItemInfo runs at once.
        item = (Item) getArguments().getSerializable(ARG_ITEM);
        String itemId = getArguments().getString(ARG_ITEM_ID);
        if (item == null && itemId != null) {
            itemInfoPresenter = new ItemInfoPresenter(this);
            itemInfoPresenter.loadItem(itemId, analyticsData);
        } else {
            setItemInfo();
        }

        // Listens for the relogin broadcast while the view exists. It is unregistered in
        // onDestroyView, not in onStop.
        reloginBroadcastReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isAdded()) {
                    // Rebuilds the rows so availability and favorites are re-read for the account
                    // that just logged in. An item requested by id that has not arrived yet gets
                    // its rows from showItem.
                    if (item != null)
                        setItemInfo();
                    // Runs the pending action and clears it at once, so a later relogin does not
                    // repeat it.
                    if (reloginRunnable != null) {
                        reloginRunnable.run();
                        reloginRunnable = null;
                    }
                }
            }
        };

        // Registered on the activity with this action string; another component must send a
        // broadcast with exactly this action for the receiver to fire.
        IntentFilter intentFilter = new IntentFilter("ACTIVITY_REQUEST_RELOGIN_BROADCAST_MESSAGE");
        requireActivity().registerReceiver(reloginBroadcastReciever, intentFilter);
    }


    /**
     * Drops any pending post-relogin action, so the next relogin broadcast only rebuilds the rows.
     */
    public void clearReloginRunnable() {
        reloginRunnable = null;
    }

    /**
     * The order matters. setupAdapter creates the adapter that setupDetailsOverviewRow adds row 0
     * to. The entrance transition is released only after that row exists. Related rows are
     * appended later by showRelated at index 1 and beyond. Each call replaces the whole adapter,
     * which is how a relogin rebuild starts from scratch.
     */
    private void setItemInfo() {
        setupAdapter();
        setupDetailsOverviewRow();
        startEntranceTransition();
        setOnItemViewClickedListener(new ItemViewClickedListener(getActivity(), this));
        // Selecting a related row (index above 0) paints the related background; returning to the
        // overview row at index 0 clears it.
        setOnItemViewSelectedListener((itemViewHolder, itemObject, rowViewHolder, row) -> {
            if (getView() != null)
                if (adapter.indexOf(row) > 0)
                    getView().setBackgroundColor(ContextCompat.getColor(requireActivity(),
                            net.belbetec.settopbox.R.color.detail_view_related_background));
                else getView().setBackground(null);
        });
        // Asynchronous; results arrive in showRelated and are appended after the overview row.
        relatedItemsPresenter.loadRelated(item, analyticsData);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the dialog and drops the reference, so getAlertDialog builds a new dialog the
        // next time it is needed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the asynchronous related-item sort and the presenters, so none of their
        // callbacks touch a destroyed view.
        if (gridItemsDisposable != null && !gridItemsDisposable.isDisposed())
            gridItemsDisposable.dispose();
        relatedItemsPresenter.dispose();
        if (itemInfoPresenter != null) {
            itemInfoPresenter.dispose();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        alertDialog = null;
        // Pairs with the registration in onViewCreated.
        requireActivity().unregisterReceiver(reloginBroadcastReciever);
    }

    @SuppressWarnings("deprecation")
    private void setupAdapter() {
        // Presents the overview row: DetailsDescriptionPresenter fills the text area and
        // MovieDetailsOverviewLogoPresenter shows the poster.
        FullWidthDetailsOverviewRowPresenter overviewRowPresenter = new FullWidthDetailsOverviewRowPresenter(
                new DetailsDescriptionPresenter(getActivity()), new MovieDetailsOverviewLogoPresenter());

        overviewRowPresenter.setActionsBackgroundColor(ContextCompat.getColor(requireActivity(),
                net.belbetec.settopbox.R.color.detail_view_actionbar_background));
        overviewRowPresenter.setSelectEffectEnabled(false);
        overviewRowPresenter.setBackgroundColor(ContextCompat.getColor(requireActivity(),
                net.belbetec.settopbox.R.color.detail_view_background));
        // Starts the overview row half-expanded.
        overviewRowPresenter.setInitialState(FullWidthDetailsOverviewRowPresenter.STATE_HALF);

        // Lets the poster animate in from the view that carries the transition name
        // SHARED_ELEMENT_NAME on the previous screen.
        FullWidthDetailsOverviewSharedElementHelper helper = new FullWidthDetailsOverviewSharedElementHelper();
        helper.setSharedElementEnterTransition(getActivity(), SHARED_ELEMENT_NAME);
        overviewRowPresenter.setListener(helper);
        overviewRowPresenter.setParticipatingEntranceTransition(true);

        overviewRowPresenter.setOnActionClickedListener(action -> {
            long actionId = action.getId();
            MainActivity mainActivity = (MainActivity) getActivity();
            // Assumes the overview row is always at index 0 of the adapter, as
            // setupDetailsOverviewRow places it.
            SparseArrayObjectAdapter objectAdapter = (SparseArrayObjectAdapter)
                    ((DetailsOverviewRow) getAdapter().get(0)).getActionsAdapter();
            if (actionId == ACTION_PLAY || actionId == ACTION_SUBSCRIBE
                    || actionId == ACTION_PREVIEW) {
                openItem(mainActivity, action);
                // For Subscribe or Preview, queues a check for after the next relogin: if the item
                // is still not playable normally, the purchase screen opens.
                if (actionId == ACTION_SUBSCRIBE || actionId == ACTION_PREVIEW)
                    reloginRunnable = () -> {
                        if (productsManager.getItemPlaybackMode(item) != ProductsManager.PlaybackMode.NORMAL) {
                            mainActivity.showFragment(PurchasesFragment.newInstance(item, analyticsData));
                        }
                    };
            } else if (actionId == ACTION_ADD_TO_FAVORITES) {
                // Guests are sent to login instead of changing favorites.
                if (ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).startLoginProc(true);
                    }
                } else {
                    ServiceLocator.getInstance().getUserData().addToFavorites(item.getIntId(),
                            item.getType(), item.getId());
                    // Flips the button immediately, without waiting for the server. Passing true
                    // as the last argument records the change in analytics.
                    updateFavoritesState(objectAdapter, true, true);
                }
            } else if (actionId == ACTION_REMOVE_FROM_FAVORITES) {
                ServiceLocator.getInstance().getUserData().deleteFromFavorites(item.getIntId(),
                        item.getType(), item.getId());
                updateFavoritesState(objectAdapter, false, true);
            } else {
                // Any other action id just shows its label as a message.
                mainActivity.showMessage(action.getLabel1().toString());
            }
        });

        // Chooses a presenter by row class: the details presenter for the overview row,
        // ForegroundListRowPresenter for related rows.
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(DetailsOverviewRow.class, overviewRowPresenter);
        presenterSelector.addClassPresenter(ListRow.class, new ForegroundListRowPresenter());

        // A fresh adapter replaces the previous one, so a rebuild never keeps old rows.
        adapter = new ArrayObjectAdapter(presenterSelector);
        setAdapter(adapter);
    }

    /**
     * Returns silently when offline or when the item has not loaded yet.
     */
    @SuppressWarnings("deprecation")
    private void openItem(MainActivity mainActivity, Action action) {
        if (!NetworkUtils.isConnected(getBaseActivity())) {
            return;
        }
        if (item == null)
            return;

        // A second Play on the item last opened here skips the stored state. It takes the player's
        // current position and shows the resume dialog. Example: play item A, come back, press
        // Play on A again; lastIdItem equals A's id, so the dialog offers to resume at the live
        // position.
        if (Objects.equals(lastIdItem, item.getId()) && action.getId() != ACTION_PREVIEW && action.getId() != ACTION_SUBSCRIBE) {
            lastPosition =  mainActivity.getCurrentPlayerPosition();
            showResumeWatching();
            return;
        }

        lastIdItem = item.getId();
        // Reads the locally saved position. For Play and Preview it is reset to 0 just below and
        // replaced by the server entry state.
        lastPosition = ServiceLocator.getInstance().getPreferences().getLastItemPosition(
                item.getId());
        if (action.getId() == ACTION_PLAY || action.getId() == ACTION_PREVIEW) {
            UserData userData = ServiceLocator.getInstance().getUserData();

            lastPosition = 0L;
            // Asynchronous; the choice between resuming and starting fresh is made in the
            // callback.
            userData.readEntryState(item.getId(), new EntryStateCallback() {

                @Override
                public void onSuccess(List<StateEntry> data) {

                    // Reads the first entry when one exists; otherwise playback starts from the
                    // beginning.
                    lastPosition = (data != null && !data.isEmpty()) ? data.get(0).getLocation() : 0L;

                    Logger.debug("MovieDetailsFragment", "openItem: onSuccess " + lastPosition);

                    // Resume is offered only to non-guest users with a positive stored location,
                    // and never for Preview. Example: a location of 1200 on Play shows the dialog,
                    // while 0, a guest user or Preview starts playback from the beginning.
                    if (!TvApplication.getInstance().isGuestUser() && lastPosition > 0 && action.getId() != ACTION_PREVIEW) {
                        Logger.debug("MovieDetailsFragment", "openItem: onSuccess showResumeWatching");
                        showResumeWatching();
                    } else {
                        mainActivity.clearPlayList();
                        AnalyticsDataHelper.getInstance().setAutoPlayed(false);
                        mainActivity.playItem(item);
                        mainActivity.showProgress();
                    }
                    // For this item type the playlist is cleared again, after either branch above.
                    if (item.getType().equals("item_mov_vod"))
                        mainActivity.clearPlayList();
                }

                @Override
                public void onError() {

                    Logger.debug("MovieDetailsFragment", "openItem: onError");
                    mainActivity.clearPlayList();
                    AnalyticsDataHelper.getInstance().setAutoPlayed(false);
                    mainActivity.playItem(item);
                    mainActivity.showProgress();
                }
            });
        } else {
            // Subscribe path: guests go to login; users with an access token go to purchase;
            // without a token, the failure is reported to analytics and shown as a toast.
            if (ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
                mainActivity.startLoginProc(true);
            } else if (ServiceLocator.getInstance().getPreferences().getAccessToken() != null ) {
                if (item != null) {

                    AnalyticsHelper.tryPlayPremium(item, "purchase",
                            analyticsData);

                    // This application flag chooses between the NativePurchaseInterface flow and
                    // the PurchasesFragment screen.
                    if (TvApplication.USE_NATIVE_PURCHASE_MECHANISM) {
                        ProceedPurchase(item, analyticsData);
                    } else {
                        PurchasesFragment fragment = PurchasesFragment.newInstance(item, analyticsData);

                        FragmentManager fm = getParentFragmentManager();

                        // Registered before the purchase screen is shown. With this fragment as
                        // lifecycle owner, the result is delivered once it is started again.
                        // RESULT_OK refreshes the Play/Subscribe slot, so it can turn into Play;
                        // RESULT_CANCELED only logs a cancel event.
                        fm.setFragmentResultListener("purchase_request", this, (requestKey, result) -> {

                            if (requestKey.equals("purchase_request") && result.containsKey("purchase_request_result")) {
                                if (result.getInt("purchase_request_result") == Activity.RESULT_OK) {
                                    SparseArrayObjectAdapter objectAdapter = (SparseArrayObjectAdapter)
                                            ((DetailsOverviewRow) getAdapter().get(0)).getActionsAdapter();

                                    updateAvailabilityState(objectAdapter);
                                } else if (result.getInt("purchase_request_result") == Activity.RESULT_CANCELED) {

                                    AnalyticsHelper.tryPlayPremium(item, "cancel",
                                            analyticsData);
                                }
                            }

                        });
                        mainActivity.showFragment(fragment);
                    }
                }
            } else {
                AnalyticsHelper.tryPlayPremium(item, "second_screen",
                        analyticsData);

                AnalyticsHelper.appError("You have to login with Fungus first (access token is null)");
                Toast.makeText(getActivity(), "You have to login with Fungus first (access token is null)", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the dialog in the field, so onPause and onDestroyView can dismiss it and a second
     * call reuses it.
     */
    private void showResumeWatching() {
        alertDialog = getAlertDialog();
        alertDialog.show();
        AnalyticsHelper.popupShown(getString(R.string.movie_details_resume_watching),
                analyticsData);
    }

    /**
     * Builds a dialog only when none is cached; the caller stores the result. Yes resumes at
     * lastPosition. No saves -1 as the position, seeks the player to 0 if the same item is already
     * playing, and plays from the start. Both buttons clear the field. Cancelling only logs, so
     * the cached dialog is shown again next time.
     */
    private AlertDialog getAlertDialog() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (alertDialog == null) {

            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.movie_details_resume_watching)
                    .setPositiveButton(R.string.movie_details_resume_watching_yes,
                            (dialogInterface, i) -> {

                                AnalyticsHelper.popupClicked(getString(R.string.movie_details_resume_watching),
                                        analyticsData, TvApplication.getInstance().getString(R.string.movie_details_resume_watching_yes));

                                AnalyticsDataHelper.getInstance().setAutoPlayed(false);
                                mainActivity.playItem(item, lastPosition);
                                mainActivity.showProgress();
                                alertDialog = null;
                            })

                    .setNegativeButton(R.string.movie_details_resume_watching_no,
                            (dialogInterface, i) -> {

                                AnalyticsHelper.popupClicked(getString(R.string.movie_details_resume_watching),
                                        analyticsData, TvApplication.getInstance().getString(R.string.movie_details_resume_watching_no));

                                ServiceLocator.getInstance().getPreferences()
                                        .setLastItemPosition(item.getId(), -1L);
                                Item currentItem = ((MainActivity) getActivity()).getCurrentPlayedItem();
                                if (currentItem != null && currentItem.getId().equalsIgnoreCase(item.getId())) {
                                    mainActivity.seekTo(0L);
                                }
                                AnalyticsDataHelper.getInstance().setAutoPlayed(false);
                                mainActivity.playItem(item);
                                mainActivity.showProgress();
                                alertDialog = null;
                            })
                    .setOnCancelListener(dialogInterface -> {

                        AnalyticsHelper.popupClicked(getString(R.string.movie_details_resume_watching),
                                analyticsData, "Cancel");

                    }).create();
            // Runs on each show. It sets the window width from a dimension resource and lets the
            // height wrap its content. It focuses the positive button, so the remote's default
            // choice is to resume. Text sizes are in pixels because getDimension returns pixels.
            dialog.setOnShowListener(dialogInterface -> {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = (int) getResources().getDimension(net.belbetec.settopbox.R.dimen.alert_dialog_width);
                lp.height = LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                Typeface typeface = TypeFaceManager.obtainTypeface(getActivity(),
                        Typeface.BOLD);
                float fontSize = getResources().getDimension(net.belbetec.settopbox.R.dimen.lb_action_text_size);
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setFocusable(true);
                button.setFocusableInTouchMode(true);
                button.requestFocus();
                button.setTypeface(typeface);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setTypeface(typeface);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                TextView textView = dialog.findViewById(android.R.id.message);
                textView.setTypeface(typeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            });
            return dialog;
        }
        return alertDialog;
    }

    private void setupDetailsOverviewRow() {
        // A placeholder bitmap is set first, so the row has an image while Glide loads the poster.
        DetailsOverviewRow detailsOverviewRow = new DetailsOverviewRow(item);
        detailsOverviewRow.setImageBitmap(requireActivity(), BitmapFactory
                .decodeResource(getResources(), net.belbetec.settopbox.R.drawable.placeholder_empty));
        // When the poster arrives, it is swapped in with 8-pixel rounded corners. onLoadCleared is
        // empty, so the last image stays on the row.
        if (item != null)
            Glide.with(this).asBitmap()
                    .load(ImageLoader.replaceImagePath(item.getPoster(), requireActivity()))
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(
                                    getResources(), resource);
                            drawable.setCornerRadius(8f);
                            detailsOverviewRow.setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        // Fills slot 0 (Play or Subscribe) and slot 1 (only in preview mode) now. Slot 2, the
        // favorites toggle, is added when checkFavorite answers.
        SparseArrayObjectAdapter objectAdapter = new SparseArrayObjectAdapter();
        updateAvailabilityState(objectAdapter);
        updatePreviewState(objectAdapter);
        objectAdapter.setPresenterSelector(new ItemActionPresenterSelector());
        detailsOverviewRow.setActionsAdapter(objectAdapter);
        // Becomes row 0, which the click listener, updateViewData and the callbacks below index
        // directly.
        adapter.add(detailsOverviewRow);
        // Asynchronous. The isAdded guard skips the update once the fragment has left its
        // activity. Passing false means the initial state is not logged as a user change.
        ServiceLocator.getInstance().getUserData()
                .checkFavorite(item.getIntId(), new CheckFavoritesCallback() {
                    @Override
                    public void onSuccess(boolean result) {
                        if (!MovieDetailsFragment.this.isAdded()) {
                            return;
                        }

                        SparseArrayObjectAdapter objectAdapter = (SparseArrayObjectAdapter)
                                ((DetailsOverviewRow) getAdapter().get(0)).getActionsAdapter();
                        updateFavoritesState(objectAdapter, result, false);
                    }

                    @Override
                    public void onError() {
                    }
                });

        // Preloads lastPosition from the server state, keyed by the numeric id as a string. The
        // first entry wins; an empty list leaves the value unchanged.
        ServiceLocator.getInstance().getUserData().readEntryState(String.valueOf(item.getIntId()),
                new EntryStateCallback() {
                    @Override
                    public void onSuccess(List<StateEntry> data) {
                        Logger.debug("MovieDetailsFragment", "onSuccess");

                        if (!MovieDetailsFragment.this.isAdded()) {
                            return;
                        }

                        if (data != null && !data.isEmpty()) {
                            StateEntry stateEntry = data.get(0);
                            lastPosition = stateEntry.getLocation();
                            Logger.debug("MovieDetailsFragment", "onSuccess: " + lastPosition);
                        }
                    }

                    @Override
                    public void onError() {
                        Logger.debug("MovieDetailsFragment", "onError");
                    }
                });
    }

    @SuppressWarnings("deprecation")
    @Override
    public void showRelated(List<Item> items) {
        if (ServiceLocator.getInstance().getUserInfo() != null
                && ServiceLocator.getInstance().getUserInfo().isPersonalOrderEnabled())
            gridItemsDisposable = ItemUtils.sortRecommendItems(items, this::showRelatedInternal);
        else
            showRelatedInternal(items);
    }

    /**
     * Marks each item as related and records its position; three items get indices 0, 1 and 2.
     * Items are added to a local adapter that hides the field; the field gets one new ListRow
     * after the overview row.
     */
    private void showRelatedInternal(List<Item> items) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setRelated(true);
            items.get(i).setRelatedIndex(i);
        }
        ItemCardPresenterSelector presenterSelector = new ItemCardPresenterSelector(
                getActivity(), Glide.with(this));
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenterSelector);
        adapter.addAll(0, items);
        HeaderItem header = new HeaderItem(getString(R.string.movie_details_related_movies));
        this.adapter.add(new ListRow(header, adapter));
    }

    @SuppressWarnings("deprecation")
    private void updateFavoritesState(SparseArrayObjectAdapter objectAdapter,
                                      boolean isFavorite, boolean isChanged) {
        Logger.debug("MovieDetailsFragment", "updateFavoritesState: isFavorite "
                + isFavorite + ", isFromUser " + isChanged);

        int iconId;
        String label;
        int actionId;
        if (isFavorite) {
            label = getString(R.string.movie_details_remove_favorite);
            iconId = net.belbetec.settopbox.R.drawable.ic_favorite_small_selector;
            actionId = ACTION_REMOVE_FROM_FAVORITES;
            if (isChanged)
                AnalyticsHelper.setFavorite(item, CMSDKTypes.ContentType.film, analyticsData);
        } else {
            label = getString(R.string.movie_details_add_favorite);
            iconId = net.belbetec.settopbox.R.drawable.ic_favorite_add_small_selector;
            if (isChanged)
                AnalyticsHelper.setUnFavorite(item, CMSDKTypes.ContentType.film, analyticsData);
            actionId = ACTION_ADD_TO_FAVORITES;
        }

        objectAdapter.set(MANAGE_FAVORITES_KEY, new Action(actionId, label, null,
                ContextCompat.getDrawable(requireActivity(), iconId)));
    }

    @SuppressWarnings("deprecation")
    private void updateAvailabilityState(SparseArrayObjectAdapter objectAdapter) {

        if (item == null) {
            return;
        }

        Action action;

        if (productsManager.getItemPlaybackMode(item) == ProductsManager.PlaybackMode.NORMAL) {
            String text = "item_mov_episode".equals(item.getType())
                    ? getString(R.string.movie_details_play_episode)
                    : getString(R.string.movie_details_play);
            action = new Action(ACTION_PLAY, text);
        } else {
            // The user classification picks the label. Categories 0, 1 and 2 show the "more"
            // string. Category 3 and any unlisted classification (left at -1) show the subscribe
            // string.
            int categoryId = -1;
                switch (TvApplication.getUserClassification()) {
                    case "default":
                        categoryId = 0;
                        break;
                    case "non-ais":
                        categoryId = 1;
                        break;
                    case "ais-gst":
                        categoryId = 2;
                        break;
                    case "ais":
                        categoryId = 3;
                        break;
                    default:
                        break;
                }

            String title;
            if (categoryId == 0 || categoryId == 1 || categoryId == 2)
                title = getString(R.string.movie_details_more);
            else
                title = getString(R.string.movie_details_subscribe);
            action = new Action(ACTION_SUBSCRIBE, title, null,
                    ContextCompat.getDrawable(requireContext(), net.belbetec.settopbox.R.drawable.ic_lock));
        }

        objectAdapter.set(PLAY_SUBSCRIBE_KEY, action);
    }

    /**
     * Adds the Preview button only when the playback mode is PREVIEW; otherwise slot 1 is left as
     * it is.
     */
    private void updatePreviewState(SparseArrayObjectAdapter objectAdapter) {
        if (productsManager.getItemPlaybackMode(item) == ProductsManager.PlaybackMode.PREVIEW) {
            String text = getString(R.string.preview);
            objectAdapter.set(PREVIEW_KEY, new Action(ACTION_PREVIEW, text));
        }
    }

    @Override
    public MainActivity getBaseActivity() {
        // Assumes the host activity is MainActivity; every call through this cast depends on it.
        return (MainActivity) getActivity();
    }

    @Override
    public void onRequestError(Throwable throwable) {
        // Reports the localized message to analytics and shows the plain message to the user.
        AnalyticsHelper.appError(throwable.getLocalizedMessage());
        getBaseActivity().showError(throwable.getMessage());
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        // A network failure only hides the spinner; no error is shown here.
        hideItemProgress();
    }

    @Override
    public void showItem(Item item) {
        // Callback from ItemInfoPresenter after a load by id; from here it follows the same path
        // as an item passed in the arguments.
        this.item = item;
        setItemInfo();
    }

    @Override
    public void showItemError() {
        AnalyticsHelper.appError(TvApplication.getInstance().getString(R.string.error_fragment_message));
        getBaseActivity().showError(R.string.error_fragment_message);
    }

    @Override
    public void showItemProgress() {
        getBaseActivity().showProgress();
    }

    @Override
    public void hideItemProgress() {
        getBaseActivity().hideProgress();
    }

    @Override
    public void updateViewData() {
        // Before setItemInfo has run there is no adapter, so this does nothing. Otherwise it
        // refreshes slot 0 and rebinds every row, so changed availability is redrawn.
        ObjectAdapter objectAdapter = getAdapter();
        if (objectAdapter != null) {
            DetailsOverviewRow detailsRow = (DetailsOverviewRow) objectAdapter.get(0);

            if (detailsRow != null) {
                SparseArrayObjectAdapter actionsAdapter = (SparseArrayObjectAdapter) detailsRow
                        .getActionsAdapter();
                if (actionsAdapter != null)
                    updateAvailabilityState(actionsAdapter);
            }

            objectAdapter.notifyItemRangeChanged(0, objectAdapter.size());
        }
    }

    @Override
    protected void onEntranceTransitionEnd() {
        // Any exception the superclass throws at the end of the transition is printed and not
        // rethrown.
        try {
            super.onEntranceTransitionEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
