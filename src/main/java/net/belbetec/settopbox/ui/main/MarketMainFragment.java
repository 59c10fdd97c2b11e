/*
 * Extends the main browse fragment so the leanback headers column shrinks to a narrow strip
 * instead of vanishing, and runs its own headers show/hide transition. Focus moving between the
 * headers dock and the content dock, or BACK while headers are hidden, calls
 * startHeadersTransitionInternal. That method sets the headers state, readies both fragments,
 * waits through ExpandPreLayout when headers are being shown, then plays a Scene change whose
 * enter action resizes headers and title. headersTransition stays non-null while a transition
 * runs, which blocks new focus-driven ones. Private leanback members are reached by reflection,
 * and brand color, logos and header markers follow the state.
 */
package net.belbetec.settopbox.ui.main;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.HeadersSupportFragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ais.mimo.aisplay.tv.R;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.leanback.presenters.header.CustomHomeHeaderItemPresenter;
import net.belbetec.settopbox.leanback.presenters.header.HomeHeaderItemPresenter;
import net.belbetec.settopbox.ui.common.AppRouter;
import net.belbetec.settopbox.ui.headers.LogoHeadersFragment;
import net.belbetec.settopbox.ui.home.HomeFragment;
import net.belbetec.settopbox.ui.widget.MarketCustomTitleView;

public class MarketMainFragment extends MainFragment implements CustomHomeHeaderItemPresenter.HeadersStateProvider {

    /**
     * Both scenes share the browse frame as root; their enter actions call this fragment's
     * showHeaders with true or false, so TransitionManager.go animates the resulting layout-param
     * changes.
     */
    Scene sceneWithoutHeaders;
    Scene sceneWithHeaders;
    /**
     * Non-null only between createHeadersTransition and the end of that transition; the focus
     * listener ignores focus changes while it is set.
     */
    Transition headersTransition;

    /**
     * The listener installed by the base class, kept so focus-search requests are still delegated
     * to it.
     */
    BrowseFrameLayout.OnChildFocusListener prevFocusListener;

    private int headersWidth;
    private int headersWidthCollapsed;
    private int containerListMarginStart;

    private FrameLayout titleViewContainer;

    private int brandedColor = Color.WHITE;
    /**
     * Header row whose marker view is selected to show the inactive highlight while headers are
     * collapsed; the scroll listener clears its marker when scrolling settles.
     */
    private View selectedView = null;
    private RecyclerView.OnScrollListener headersScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View marketRoot = super.onCreateView(inflater, container, savedInstanceState);

        BrowseFrameLayout rootView = marketRoot.findViewById(R.id.browse_frame);
        prevFocusListener = rootView.getOnChildFocusListener();
        rootView.setOnChildFocusListener(new BrowseFrameLayout.OnChildFocusListener() {
            @Override
            public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                // Only the child-focus path is customised; focus search into descendants keeps the
                // base behaviour.
                return prevFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            }

            @Override
            public void onRequestChildFocus(View child, View focused) {
                if (getChildFragmentManager().isDestroyed()) {
                    return;
                }
                if (headersTransition != null) {
                    return;
                }
                int childId = child.getId();
                // Focus entering the content while headers are expanded collapses them, scrolling
                // the headers grid to the top first when it has rows; focus entering the headers
                // while collapsed expands them.
                if (childId == R.id.browse_container_dock && isShowingHeaders()) {
                    if (getHeadersSupportFragment() != null && getHeadersSupportFragment().getVerticalGridView() != null && getHeadersSupportFragment().getVerticalGridView().getChildCount() > 0) {
                        getHeadersSupportFragment().getVerticalGridView().scrollToPosition(0);
                    }
                    startHeadersTransitionInternal(false);
                } else if (childId == R.id.browse_headers_dock && !isShowingHeaders()) {
                    startHeadersTransitionInternal(true);
                }
            }
        });

        sceneWithHeaders = new Scene(rootView);
        sceneWithHeaders.setEnterAction(() -> showHeaders(true));

        sceneWithoutHeaders = new Scene(rootView);
        sceneWithoutHeaders.setEnterAction(() -> showHeaders(false));
        Resources resources = requireContext().getResources();

        // Read once here and reused by setHeadersOnScreen on every state change.
        containerListMarginStart = resources.getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start_main_fragment);
        headersWidth = resources.getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width);
        headersWidthCollapsed = resources.getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width_collapsed);
        titleViewContainer = marketRoot.findViewById(R.id.titleViewContainer);

        return marketRoot;
    }

    @Override
    public boolean tryDispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        // Only the key-down of BACK is consumed, and only while headers are hidden, so BACK first
        // re-expands the headers before the base class handles it.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && action == KeyEvent.ACTION_DOWN && !isShowingHeaders()) {
            startHeadersTransitionInternal(true);
            return true;
        } else {
            return super.tryDispatchKeyEvent(event);
        }

    }

    @Override
    public void installTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The title view is installed inside the titleViewContainer frame rather than the given
        // parent, so setHeadersOnScreen can shift it by changing that frame's start margin.
        FrameLayout titleViewContainer = parent.findViewById(R.id.titleViewContainer);
        super.installTitleView(inflater, titleViewContainer, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the layout for the current headers state, since the saved layout params may
        // not match it after a restart.
        showHeaders(isShowingHeaders());
        // Removing the previous listener before adding a new one keeps a single scroll listener on
        // the grid across repeated onStart calls.
        getHeadersSupportFragment().getVerticalGridView().removeOnScrollListener(headersScrollListener);
        headersScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling settles, the old row's marker is unselected and the currently
                // focused row becomes the new selectedView.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (selectedView != null) {
                        selectedView.findViewById(R.id.marker).setSelected(false);
                    }
                    selectedView = recyclerView.getFocusedChild();
                }
            }
        };
        getHeadersSupportFragment().getVerticalGridView().addOnScrollListener(headersScrollListener);
    }

    /**
     * True gives full-width headers with an unexpanded main fragment; false gives the collapsed
     * strip with the main fragment expanded, since expandMainFragment receives the negation.
     */
    void showHeaders(boolean withAnimation) {
        setHeadersEnabled();
        setHeadersOnScreen(withAnimation);
        expandMainFragment(!withAnimation);
    }

    /**
     * Sizes the headers fragment's view and offsets the title so it starts where the headers end.
     */
    private void setHeadersOnScreen(boolean expanded) {
        View rowsFragment = getHeadersSupportFragment().getView();

        if (rowsFragment == null) {
            return;
        }

        // fix row container margins
        ViewGroup.MarginLayoutParams rowsLayoutParams = (ViewGroup.MarginLayoutParams) rowsFragment.getLayoutParams();
        rowsLayoutParams.setMarginStart(expanded ? 0 : -containerListMarginStart);
        rowsFragment.setLayoutParams(rowsLayoutParams);
        // fix headers width
        ViewGroup.LayoutParams headersLayoutParams = getHeadersSupportFragment().getView().getLayoutParams();
        headersLayoutParams.width = expanded ? headersWidth : headersWidthCollapsed;
        getHeadersSupportFragment().getView().setLayoutParams(headersLayoutParams);
        // fix title view start margin
        FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) titleViewContainer.getLayoutParams();
        // Title start equals headers width plus headers margin; for instance, with a collapsed
        // width of 100 px and a rows margin of 40 px, the title starts at 100 + (-40) = 60 px, and
        // when expanded at headersWidth + 0.
        titleLayoutParams.setMarginStart(headersLayoutParams.width + rowsLayoutParams.getMarginStart());
        titleViewContainer.setLayoutParams(titleLayoutParams);

        // Collapsing refreshes the logos because showLogo depends on the headers state and
        // selection.
        if (!expanded) {
            showLogo(true);
        }
    }

    /**
     * startHeadersTransitionInternal does nothing until the rows adapter exists and holds at least
     * one item.
     */
    final boolean isHeadersDataReady() {
        return getAdapter() != null && getAdapter().size() != 0;
    }


    /**
     * Hiding headers (expand true) runs the callback at once; showing them first goes through
     * ExpandPreLayout so the main fragment is laid out collapsed and then expanded before the
     * scene change.
     */
    private void onExpandTransitionStart(boolean expand, final Runnable callback) {
        if (expand) {
            callback.run();
            return;
        }
        new ExpandPreLayout(callback, ((MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter(), getView()).execute();
    }

    /**
     * Runs a callback only after two pre-draw passes: execute collapses the main adapter, the
     * first pass expands it again, and the second pass runs the callback and unregisters.
     * Returning false from onPreDraw cancels each of those draws, so the intermediate layouts
     * never reach the screen.
     */
    private class ExpandPreLayout implements ViewTreeObserver.OnPreDrawListener {
        static final int STATE_INIT = 0;
        static final int STATE_FIRST_DRAW = 1;
        static final int STATE_SECOND_DRAW = 2;

        private BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter;
        private final View mView;
        private final Runnable mCallback;
        private int mState;

        ExpandPreLayout(Runnable callback, MainFragmentAdapter mainFragmentAdapter, View view) {
            mView = view;
            mCallback = callback;
            this.mainFragmentAdapter = mainFragmentAdapter;
        }

        void execute() {
            mView.getViewTreeObserver().addOnPreDrawListener(this);
            mainFragmentAdapter.setExpand(false);
            mView.invalidate();
            mState = STATE_INIT;
        }

        @Override
        public boolean onPreDraw() {
            // If the fragment has lost its view or context, the listener detaches and lets drawing
            // continue; the callback is then never run and no headers transition starts.
            if (getView() == null || getContext() == null) {
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
            if (mState == STATE_INIT) {
                mainFragmentAdapter.setExpand(true);
                mView.invalidate();
                mState = STATE_FIRST_DRAW;
            } else if (mState == STATE_FIRST_DRAW) {
                mCallback.run();
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                mState = STATE_SECOND_DRAW;
            }
            return false;
        }
    }

    /**
     * isShowingHeaders already reflects the target state here, because
     * startHeadersTransitionInternal sets the headers state before this is reached, so the in or
     * out transition matches the direction.
     */
    void createHeadersTransition() {
        headersTransition = TransitionInflater.from(getContext()).inflateTransition(
                isShowingHeaders() ? net.belbetec.settopbox.R.transition.lb_browse_headers_in : net.belbetec.settopbox.R.transition.lb_browse_headers_out);

        headersTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // Inside this listener, showHeaders resolves to the private label method below,
                // which hides the inner method's namesake on the fragment, not to the fragment's
                // layout method.
                if (!isShowingHeaders()) {
                    showHeaders(false);
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Cleared first so the focus listener accepts focus-driven transitions again.
                headersTransition = null;
                MainFragmentAdapterProvider adapterProvider = (MainFragmentAdapterProvider) getMainFragment();
                HeadersSupportFragment headersFragment = getHeadersSupportFragment();
                if (adapterProvider != null && adapterProvider.getMainFragmentAdapter() != null) {
                    MainFragmentAdapter adapter = adapterProvider.getMainFragmentAdapter();
                    adapter.onTransitionEnd();
                }
                if (headersFragment != null) {
                    headersFragment.onTransitionEnd();
                }
                if (isShowingHeaders()) {
                    // White is the initial value, meaning setupUi has not stored a brand color, so
                    // nothing is reapplied.
                    if (brandedColor != Color.WHITE) {
                        setBrandColor(brandedColor);
                    }
                    if (headersFragment != null) {
                        VerticalGridView headerGrid = headersFragment.getVerticalGridView();
                        if (headerGrid != null && !headerGrid.hasFocus()) {
                            headerGrid.requestFocus();
                        }
                    }
                } else {
                    // After collapsing, the brand color becomes transparent and the selected
                    // header row's marker is set to show it as highlighted but inactive, before
                    // focus moves to the main content.
                    int headerIndex = getSelectedHeaderPosition();
                    setBrandColor(Color.TRANSPARENT);
                    if (headerIndex != -1) {
                        if (headersFragment != null && headersFragment.getVerticalGridView() != null)
                            selectedView = headersFragment.getVerticalGridView().getChildAt(headerIndex);
                        if (selectedView != null) {
                            //Shows in-active highlighted effect
                            selectedView.findViewById(R.id.marker).setSelected(true);
                        }
                    }
                    View mainFragment = getMainFragment() != null ? getMainFragment().getView() : null;
                    if (mainFragment != null && !mainFragment.hasFocus()) {
                        mainFragment.requestFocus();
                    }
                }
                updateTitleViewVisibility();
                if (getBrowseTransitionListener() != null) {
                    getBrowseTransitionListener().onHeadersTransitionStop(isShowingHeaders());
                }
                // Header labels are made visible only after an expand finishes; on collapse they
                // were hidden when the transition started.
                if (isShowingHeaders()) {
                    showHeaders(true);
                }
            }

            // Toggles only the label text of the currently attached header rows, using INVISIBLE
            // so row sizes stay unchanged.
            private void showHeaders(boolean show) {
                HeadersSupportFragment headersFragment = getHeadersSupportFragment();
                if (headersFragment != null) {
                    VerticalGridView headerGrid = headersFragment.getVerticalGridView();
                    if (headerGrid != null) {
                        for (int i = 0, n = headerGrid.getChildCount(); i < n; i++) {
                            View view = headerGrid.getChildAt(i);
                            if (view != null) {
                                TextView t = view.findViewById(R.id.header_label);
                                int toVisibility = show ? View.VISIBLE : View.INVISIBLE;
                                if (t != null) {
                                    t.setVisibility(toVisibility);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    BrowseSupportFragment.BrowseTransitionListener getBrowseTransitionListener() {
        BrowseSupportFragment.BrowseTransitionListener browseTransitionListener = null;
        // The listener is a private field of the leanback base class, so it is read via reflection.
        try {
            // The lookup counts three levels up from the runtime class, so it finds the field only
            // when the runtime class sits at exactly that depth below the declaring class. Any
            // failure is printed and null is returned, which every caller checks.
            Field mBrowseTransitionListener = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mBrowseTransitionListener");
            mBrowseTransitionListener.setAccessible(true);
            browseTransitionListener = (BrowseSupportFragment.BrowseTransitionListener) mBrowseTransitionListener.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return browseTransitionListener;
    }

    void setHeadersEnabled() {
        try {
            // Looks up the method on the superclass of the runtime headers fragment class and
            // always enables headers; failures are only printed.
            Method setBackgroundColor = getHeadersSupportFragment().getClass().getSuperclass().getDeclaredMethod("setHeadersEnabled", boolean.class);
            setBackgroundColor.setAccessible(true);
            setBackgroundColor.invoke(getHeadersSupportFragment(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void setHeadersBackgroundColor(int color) {
        try {
            Method setBackgroundColor = getHeadersSupportFragment().getClass().getSuperclass().getDeclaredMethod("setBackgroundColor", int.class);
            setBackgroundColor.setAccessible(true);
            setBackgroundColor.invoke(getHeadersSupportFragment(), color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateTitleViewVisibility() {
        try {
            // Same three-level lookup as getBrowseTransitionListener; used after each transition
            // ends.
            Method updateTitleViewVisibility = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("updateTitleViewVisibility");
            updateTitleViewVisibility.setAccessible(true);
            updateTitleViewVisibility.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void expandMainFragment(boolean expand) {
        try {
            // Same three-level lookup; showHeaders passes true when headers are collapsed.
            Method updateTitleViewVisibility = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("expandMainFragment", boolean.class);
            updateTitleViewVisibility.setAccessible(true);
            updateTitleViewVisibility.invoke(this, expand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void startHeadersTransitionInternal(final boolean withHeaders) {
        if (getChildFragmentManager().isDestroyed()) {
            return;
        }
        if (!isHeadersDataReady()) {
            return;
        }
        // The state must be set before the rest, because createHeadersTransition and the
        // transition listener read isShowingHeaders as the target state.
        setHeadersState(withHeaders ? HEADERS_ENABLED : HEADERS_HIDDEN);
        ((MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionPrepare();
        ((MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionStart();
        // The main fragment is prepared immediately, while the headers fragment, transition
        // creation, listener notice and scene change wait for onExpandTransitionStart's callback.
        onExpandTransitionStart(!withHeaders, new Runnable() {
            @Override
            public void run() {
                getHeadersSupportFragment().onTransitionPrepare();
                getHeadersSupportFragment().onTransitionStart();
                createHeadersTransition();
                if (getBrowseTransitionListener() != null) {
                    getBrowseTransitionListener().onHeadersTransitionStart(withHeaders);
                }
                TransitionManager.go(withHeaders ? sceneWithHeaders : sceneWithoutHeaders, headersTransition);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title listeners are wired only when the title view adapter is the custom market type;
        // otherwise the base title is left as is.
        if (getTitleViewAdapter() instanceof MarketCustomTitleView.CustomTitleViewAdapter) {
            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxClickListener(v -> {
                Screen screen = new Screen();
                screen.setType("screen_inbox");
                // The inbox screen is resolved by type through the router, and nothing is shown
                // when no fragment is returned.
                Fragment fragment = AppRouter.getFragmentForScreen(screen);
                if (fragment != null) {
                    getMainActivity().showFragment(fragment);
                }
            });

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setLoginClickListener(v -> getMainActivity().startLoginProc());

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxCheckPresenter(getMainActivity().getInboxCheckPresenter());

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setUiDataProvider(() -> {
                // The search orb is allowed unless the main fragment is a HomeFragment, which then
                // decides.
                if (getMainFragment() instanceof HomeFragment) {
                    return ((HomeFragment) getMainFragment()).canShowSearchOrb();
                }
                return true;
            });
        }
    }

    @Override
    protected void showItemsList() {
        if (getHeadersSupportFragment() != null) {
            // A single presenter instance renders every header item, and this fragment supplies
            // both headers state and search orb callbacks.
            HomeHeaderItemPresenter headerItemPresenter = new CustomHomeHeaderItemPresenter(items, getHeadersSupportFragment().getVerticalGridView(),
                    Glide.with(TvApplication.getInstance()), this, getContext());
            headerItemPresenter.setSearchOrbListener(this);
            PresenterSelector headerPresenter = new PresenterSelector() {
                @Override
                public Presenter getPresenter(Object o) {
                    return headerItemPresenter;
                }
            };
            setHeaderPresenterSelector(headerPresenter);
            mainPresenter.checkInbox();
        }
    }

    @Override
    public void showSearchOrb() {
        super.showSearchOrb();
        showLogo(true);
    }

    @Override
    public void hideSearchOrb() {
        super.hideSearchOrb();
        showLogo(false);
    }

    private void showLogo(boolean show) {
        HeadersSupportFragment hf = getHeadersSupportFragment();
        ImageView triangleLogo = hf.getView().findViewById(R.id.triangleLogo);
        ImageView textLogo = hf.getView().findViewById(R.id.textLogo);

        if (triangleLogo != null) {
            // The triangle logo shows only at header position 0, and is also hidden when a hide
            // was requested while headers are expanded; for example, with show false, headers
            // expanded and position 0, the triangle is hidden while the text logo stays visible.
            triangleLogo.setVisibility(((!show && isShowingHeaders()) || hf.getSelectedPosition() != 0) ? View.INVISIBLE : View.VISIBLE);
        }
        if (textLogo != null) {
            // The text logo needs headers expanded and position 0 to be visible.
            textLogo.setVisibility((!isShowingHeaders() || hf.getSelectedPosition() != 0) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public HeadersSupportFragment onCreateHeadersSupportFragment() {
        // setHeadersEnabled and setHeadersBackgroundColor reflect on the superclass of this
        // fragment's runtime class.
        return new LogoHeadersFragment();
    }

    @Override
    protected void setupUi() {
        super.setupUi();
        // Stored so onTransitionEnd can restore the color after a collapse set it to transparent.
        brandedColor = TvApplication.getInstance().getApplicationContext().getResources().getColor(R.color.branded_color, null);
        setBrandColor(brandedColor);
    }
}
