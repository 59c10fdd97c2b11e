/*
 * Extends the recent-items browse screen so the headers column slides in and out as focus crosses
 * between the headers dock and the rows dock. A replaced child focus listener decides the
 * direction, startHeadersTransitionInternal prepares the main and headers fragments, and two
 * Scenes over the same browse frame apply the final layout through showHeaders while an inflated
 * transition animates it. Several leanback internals are reached by reflection, and the pixel
 * offsets of the headers view and title container are recomputed for each header state. The title
 * row also gets inbox and login actions that go through the main activity.
 */
package net.belbetec.settopbox.ui.recent;

import android.graphics.Rect;
import android.os.Bundle;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridView;

import com.ais.mimo.aisplay.tv.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.ui.common.AppRouter;
import net.belbetec.settopbox.ui.widget.MarketCustomTitleView;

public class MarketRecentFragment extends RecentFragment {

    Scene sceneWithHeaders;
    Scene sceneWithoutHeaders;
    /**
     * Non-null from createHeadersTransition until its onTransitionEnd runs; while it is set, focus
     * changes start no new transition.
     */
    Transition headersTransition;
    /**
     * Pixel sizes read from dimension resources in onCreateView; setHeadersOnScreen chooses
     * between them for each header state.
     */
    private int headersWidth;
    private int headersWidthCollapsed;
    private int containerListMarginStart;
    private int containerListMarginStartTopItems;
    /**
     * The browse frame's own listener, kept so that focus searches into descendants still go
     * through it.
     */
    BrowseFrameLayout.OnChildFocusListener prevFocusListener;
    private FrameLayout titleViewContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        BrowseFrameLayout browseFrameLayout = v.findViewById(R.id.browse_frame);

        // Captured before it is replaced, so the new listener can hand onRequestFocusInDescendants
        // on to it.
        prevFocusListener = browseFrameLayout.getOnChildFocusListener();

        browseFrameLayout.setOnChildFocusListener(new BrowseFrameLayout.OnChildFocusListener() {

            @Override
            public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                return prevFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            }

            @Override
            public void onRequestChildFocus(View child, View focused) {
                // Ignores focus moves once the child fragment manager is destroyed, or while a
                // headers transition is still running.
                if (getChildFragmentManager().isDestroyed()) {
                    return;
                }
                if (headersTransition != null) {
                    return;
                }

                // Focus landing in browse_container_dock while headers show starts the hide
                // transition, and focus in browse_headers_dock while they are hidden starts the
                // show transition; any other child, or a dock already in the matching state, does
                // nothing.
                int id = child.getId();

                if (id == R.id.browse_container_dock && isShowingHeaders()) {
                    startHeadersTransitionInternal(false);
                } else if (id == R.id.browse_headers_dock && !isShowingHeaders()) {
                    startHeadersTransitionInternal(true);
                }
            }
        });

        // Both scenes wrap the same frame and differ only in their enter action, so
        // TransitionManager.go animates whatever showHeaders changes.
        sceneWithHeaders = new Scene(browseFrameLayout);
        sceneWithHeaders.setEnterAction(() -> showHeaders(true));

        sceneWithoutHeaders = new Scene(browseFrameLayout);
        sceneWithoutHeaders.setEnterAction(() -> showHeaders(false));

        containerListMarginStart = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start);
        containerListMarginStartTopItems = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start_main_fragment);

        headersWidth = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width);
        headersWidthCollapsed = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width_collapsed);

        // Kept for setHeadersOnScreen, which shifts it to follow the headers column.
        titleViewContainer = v.findViewById(R.id.titleViewContainer);

        return v;
    }

    @Override
    public void installTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflates the title into the titleViewContainer inside parent rather than into parent
        // itself, so its start margin can track the headers width.
        super.installTitleView(inflater, parent.findViewById(R.id.titleViewContainer), savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reapplies the current header state to the margins each time the fragment starts, so the
        // layout matches isShowingHeaders.
        showHeaders(isShowingHeaders());
    }

    /**
     * Applies a header state without animation: headers stay enabled, the headers view and title
     * are shifted, and the main fragment is expanded exactly when headers are hidden.
     */
    void showHeaders(boolean show) {
        setHeadersEnabled();
        setHeadersOnScreen(show);
        expandMainFragment(!show);
    }

    private void setHeadersOnScreen(boolean onScreen) {
        // Returns without shifting anything, the title included, if the headers fragment has no
        // view yet.
        View headersView = getHeadersSupportFragment().getView();

        if (headersView == null)
            return;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headersView.getLayoutParams();

        // Hidden headers are pushed past the start edge by the rows' start margin rather than
        // removed from the layout.
        params.setMarginStart(onScreen ? 0 : -containerListMarginStart);

        headersView.setLayoutParams(params);

        int width = onScreen ? headersWidth : headersWidthCollapsed;
        int leftMargin = onScreen ? 0 : -containerListMarginStartTopItems;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleViewContainer.getLayoutParams();

        // Shown, the title starts at headersWidth. Hidden, it starts at headersWidthCollapsed
        // minus containerListMarginStartTopItems minus a fixed 32 pixels, so a collapsed width of
        // 100 and a top-items margin of 40 give a start margin of 28.
        layoutParams.setMarginStart(width + leftMargin - (onScreen ? 0 : 32));

        titleViewContainer.setLayoutParams(layoutParams);
    }

    /**
     * A null or empty adapter makes startHeadersTransitionInternal do nothing.
     */
    final boolean isHeadersDataReady() {
        return getAdapter() != null && getAdapter().size() != 0;
    }

    private void onExpandTransitionStart(boolean expand, final Runnable callback) {
        // When headers are being hidden the callback runs at once. When they are being shown,
        // ExpandPreLayout sets the main fragment unexpanded, then expanded on the next pre-draw,
        // and runs the callback one pre-draw after that.
        if (expand) {
            callback.run();
            return;
        }

        final BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter = ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter();

        new ExpandPreLayout(callback, mainFragmentAdapter, getView()).execute();
    }

    void createHeadersTransition() {
        // Picks the in transition when isShowingHeaders reports true and the out transition
        // otherwise; startHeadersTransitionInternal calls this only after setHeadersState.
        final int mState = isShowingHeaders() ? 1 : 2;
        headersTransition = TransitionInflater.from(getContext()).inflateTransition(
                mState == 2 ? net.belbetec.settopbox.R.transition.lb_browse_headers_out : net.belbetec.settopbox.R.transition.lb_browse_headers_in);

        headersTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Cleared first so onRequestChildFocus no longer blocks focus-driven
                // transitions.
                headersTransition = null;

                // Once the main fragment is notified, focus is pulled into its view if headers
                // ended hidden, and into the headers grid if they ended shown, so focus follows
                // the visible layout.
                if (((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()) != null &&
                        ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter() != null) {
                    ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionEnd();
                    if (!isShowingHeaders() && getMainFragment() != null) {
                        View mainFragmentView = getMainFragment().getView();
                        if (mainFragmentView != null && !mainFragmentView.hasFocus()) {
                            mainFragmentView.requestFocus();
                        }
                    }
                }
                if (getHeadersSupportFragment() != null) {
                    getHeadersSupportFragment().onTransitionEnd();
                    if (isShowingHeaders()) {
                        VerticalGridView verticalGridView = getHeadersSupportFragment().getVerticalGridView();
                        if (verticalGridView != null && !verticalGridView.hasFocus()) {
                            verticalGridView.requestFocus();
                        }
                    }
                }

                updateTitleViewVisibility();
                if (getBrowseTransitionListener() != null) {
                    getBrowseTransitionListener().onHeadersTransitionStop(isShowingHeaders());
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

    /**
     * Reads the private mBrowseTransitionListener field declared three classes above the runtime
     * class. A lookup or access failure is printed and yields null, which is why callers check for
     * null.
     */
    BrowseSupportFragment.BrowseTransitionListener getBrowseTransitionListener() {
        BrowseSupportFragment.BrowseTransitionListener mBrowseTransitionListener = null;
        try {
            Field field = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mBrowseTransitionListener");
            field.setAccessible(true);
            mBrowseTransitionListener = (BrowseSupportFragment.BrowseTransitionListener) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBrowseTransitionListener;
    }

    void setHeadersEnabled() {
        try {
            // getDeclaredMethod searches only the headers fragment's own runtime class and not its
            // superclasses. A failure is printed and the headers are left as they were.
            Method method = getHeadersSupportFragment().getClass().getDeclaredMethod("setHeadersEnabled", boolean.class);
            method.setAccessible(true);
            // Always passes true, because showing and hiding are done through margins instead.
            method.invoke(getHeadersSupportFragment(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateTitleViewVisibility() {
        try {
            // Runs the private updateTitleViewVisibility declared three classes above the runtime
            // class; failures are printed and ignored.
            Method method = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("updateTitleViewVisibility");
            method.setAccessible(true);
            method.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void expandMainFragment(boolean expand) {
        try {
            // Uses the same reflective path for the private expandMainFragment; if it fails, the
            // main fragment's expansion is left unchanged.
            Method expandMainFragment = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("expandMainFragment", boolean.class);
            expandMainFragment.setAccessible(true);
            expandMainFragment.invoke(this, expand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. The header state is set before the transition is inflated, and the main
     * fragment adapter is prepared and started first. The headers fragment is prepared only once
     * onExpandTransitionStart runs the callback, either at once or after ExpandPreLayout.
     */
    void startHeadersTransitionInternal(boolean withHeaders) {
        if (getChildFragmentManager().isDestroyed()) {
            return;
        }
        if (!isHeadersDataReady()) {
            return;
        }
        setHeadersState(withHeaders ? HEADERS_ENABLED : HEADERS_HIDDEN);
        ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter()
                .onTransitionPrepare();
        ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionStart();
        onExpandTransitionStart(!withHeaders, () -> {
            getHeadersSupportFragment().onTransitionPrepare();
            getHeadersSupportFragment().onTransitionStart();
            createHeadersTransition();
            if (getBrowseTransitionListener() != null) {
                getBrowseTransitionListener().onHeadersTransitionStart(withHeaders);
            }
            // go runs the chosen scene's enter action, which calls showHeaders, and animates the
            // result with headersTransition.
            TransitionManager.go(withHeaders ? sceneWithHeaders : sceneWithoutHeaders,
                    headersTransition);
        });
    }

    /**
     * Defers a callback by two pre-draw passes while switching the main fragment adapter from
     * unexpanded to expanded; both of those draws are cancelled.
     */
    private class ExpandPreLayout implements ViewTreeObserver.OnPreDrawListener {
        private final View mView;
        private final Runnable mCallback;
        private BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter;
        /**
         * Moves from INIT to FIRST_DRAW to SECOND_DRAW; SECOND_DRAW is final and the listener is
         * gone by then.
         */
        private int mState;

        static final int STATE_INIT = 0;
        static final int STATE_FIRST_DRAW = 1;
        static final int STATE_SECOND_DRAW = 2;

        ExpandPreLayout(Runnable callback, BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter, View view) {
            mView = view;
            mCallback = callback;
            this.mainFragmentAdapter = mainFragmentAdapter;
        }

        void execute() {
            // invalidate only schedules a draw, so setting mState to INIT afterwards still happens
            // before onPreDraw runs.
            mView.getViewTreeObserver().addOnPreDrawListener(this);

            mainFragmentAdapter.setExpand(false);

            mView.invalidate();
            mState = STATE_INIT;
        }

        @Override
        public boolean onPreDraw() {
            // If the fragment has lost its view or context, the listener removes itself and lets
            // the draw go ahead, and the callback never runs.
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
            // Returning false cancels the current draw pass, including the one in which the
            // callback ran.
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the market title adapter gets the inbox, login and inbox-check hooks; any other
        // adapter is left untouched.
        if (getTitleViewAdapter() instanceof MarketCustomTitleView.CustomTitleViewAdapter) {

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxClickListener(v -> {
                // The inbox action goes through AppRouter with a screen of type "screen_inbox";
                // nothing happens if the router returns no fragment.
                Screen screen = new Screen();
                screen.setType("screen_inbox");

                Fragment fragment = AppRouter.getFragmentForScreen(screen);
                if (fragment != null)
                    getMainActivity().showFragment(fragment);
            });

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setLoginClickListener(v -> {
                getMainActivity().startLoginProc();
            });

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxCheckPresenter(getMainActivity().getInboxCheckPresenter());
        }
    }
}
