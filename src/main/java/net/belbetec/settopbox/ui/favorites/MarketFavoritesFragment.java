/*
 * Extends the favorites screen with its own header show and hide behaviour, driven by focus. When
 * focus moves into the content dock the headers collapse, and when it moves into the headers dock
 * they expand. Each change runs through prepare and start calls on both fragment adapters, an
 * optional pre-draw pass, and a scene transition whose enter action moves the header list and
 * title container margins. headersTransition is shared state: while it is non-null, focus changes
 * start no new transition. Several private members of an ancestor class are reached by reflection.
 * It also wires inbox, login and inbox-check handlers into a MarketCustomTitleView title adapter.
 */
package net.belbetec.settopbox.ui.favorites;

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
import androidx.leanback.app.HeadersSupportFragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridView;

import com.ais.mimo.aisplay.tv.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.ui.common.AppRouter;
import net.belbetec.settopbox.ui.widget.MarketCustomTitleView;

public class MarketFavoritesFragment extends FavoritesFragment {

    /**
     * The title view lives in this container, and its start margin follows the header width.
     */
    private FrameLayout titleViewContainer;

    private int containerListMarginStart;
    private int containerListMarginStartTopItems;
    private int headersWidth;
    private int headersWidthCollapsed;

    /**
     * The focus listener the superclass installed. It is kept so that descendant focus requests
     * still go through it.
     */
    BrowseFrameLayout.OnChildFocusListener prevFocusListener;
    /**
     * Both scenes use the same browse frame. Only their enter actions differ, calling
     * showHeaders(true) or showHeaders(false) when TransitionManager.go enters them.
     */
    Scene sceneWithHeaders;
    Scene sceneWithoutHeaders;
    /**
     * Non-null from createHeadersTransition until onTransitionEnd. While it is set, focus changes
     * are ignored.
     */
    Transition headersTransition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        BrowseFrameLayout browseFrame = view.findViewById(R.id.browse_frame);
        // Must be read before setOnChildFocusListener replaces it below.
        prevFocusListener = browseFrame.getOnChildFocusListener();

        browseFrame.setOnChildFocusListener(new BrowseFrameLayout.OnChildFocusListener() {
            @Override
            public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                return prevFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            }

            @Override
            public void onRequestChildFocus(View child, View focused) {
                // Does nothing once child fragments are destroyed or while a header transition is
                // already running.
                if (getChildFragmentManager().isDestroyed()) return;
                if (headersTransition != null) return;
                int childId = child.getId();
                // Focus entering the content dock with headers shown starts a collapse. Focus
                // entering the headers dock with headers hidden starts an expand. Any other
                // combination leaves the layout as it is.
                if ((childId == R.id.browse_container_dock) && (isShowingHeaders())) {
                    startHeadersTransitionInternal(false);
                } else if ((childId == R.id.browse_headers_dock) && (!isShowingHeaders())) {
                    startHeadersTransitionInternal(true);
                }
            }

        });

        sceneWithHeaders = new Scene(browseFrame);
        sceneWithHeaders.setEnterAction(() -> showHeaders(true));

        sceneWithoutHeaders = new Scene(browseFrame);
        sceneWithoutHeaders.setEnterAction(() -> showHeaders(false));

        // These four sizes are read once per view creation and used by setHeadersOnScreen.
        containerListMarginStart = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start);
        containerListMarginStartTopItems = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start_main_fragment);
        headersWidth = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width);
        headersWidthCollapsed = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width_collapsed);
        titleViewContainer = view.findViewById(R.id.titleViewContainer);

        return view;
    }

    @Override
    public void installTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title view is installed into titleViewContainer, looked up inside the given
        // container, instead of directly into the given container.
        container = container.findViewById(R.id.titleViewContainer);

        super.installTitleView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Applies the layout for the current header state without animation each time the fragment
        // starts.
        showHeaders(isShowingHeaders());
    }

    /**
     * Enables the headers through reflection, places the header list and title, and expands the
     * main fragment exactly when the headers are hidden.
     */
    void showHeaders(boolean show) {
        setHeadersEnabled();
        setHeadersOnScreen(show);
        expandMainFragment(!show);
    }

    private void setHeadersOnScreen(boolean onScreen) {
        ViewGroup.MarginLayoutParams lp;
        View containerList = getHeadersSupportFragment().getView();
        // The headers fragment may have no view yet. In that case neither the header list nor the
        // title margin is changed.
        if (containerList == null) return;
        lp = (ViewGroup.MarginLayoutParams) containerList.getLayoutParams();
        // When the headers are hidden, a negative start margin of lb_browse_rows_margin_start
        // slides the header list off screen. When they are shown, the margin is zero.
        lp.setMarginStart(!onScreen ? -containerListMarginStart : 0);
        containerList.setLayoutParams(lp);

        // The title start margin is the sum of three values. For example, with headersWidth 300
        // the shown margin is 300 + 0 + 0 = 300. With a collapsed width of 60 and a top-items
        // margin of 40, the hidden margin is 60 - 40 - 32 = -12.
        int headerWidth = onScreen ? headersWidth : headersWidthCollapsed;
        int headerMarginStartOffset = onScreen ? 0 : -1 * containerListMarginStartTopItems;
        int searchFrameMarginEndOffset = onScreen ? 0 : -32;

        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) titleViewContainer.getLayoutParams();
        tlp.setMarginStart(headerWidth + headerMarginStartOffset + searchFrameMarginEndOffset);

        titleViewContainer.setLayoutParams(tlp);
    }

    /**
     * True once the root adapter has at least one row. Before the rows arrive, transitions are
     * ignored.
     */
    final boolean isHeadersDataReady() {
        return getAdapter() != null && getAdapter().size() != 0;
    }

    /**
     * When expand is true (headers being hidden) the callback runs at once. Otherwise
     * ExpandPreLayout delays it across pre-draw passes.
     */
    private void onExpandTransitionStart(boolean expand, final Runnable callback) {
        if (expand) {
            callback.run();
            return;
        }
        new ExpandPreLayout(callback,
                ((MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter(),
                getView()).execute();
    }

    void createHeadersTransition() {
        // isShowingHeaders already reflects the target state, because setHeadersState runs before
        // this. It therefore picks headers_in when showing and headers_out when hiding.
        headersTransition = TransitionInflater.from(getContext()).inflateTransition(
                isShowingHeaders() ? net.belbetec.settopbox.R.transition.lb_browse_headers_in
                        : net.belbetec.settopbox.R.transition.lb_browse_headers_out);
        headersTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Cleared first so that the next focus change can start a new transition.
                headersTransition = null;
                final MainFragmentAdapter mainFragmentAdapter = getMainFragment() == null
                        ? null : ((MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter();
                if (mainFragmentAdapter != null) {
                    mainFragmentAdapter.onTransitionEnd();
                    // After hiding, focus is moved into the main fragment. After showing, it is
                    // moved into the header grid, each only if it does not already have focus.
                    if (!isShowingHeaders() && getMainFragment() != null) {
                        View mainFragmentView = getMainFragment().getView();
                        if (mainFragmentView != null && !mainFragmentView.hasFocus()) {
                            mainFragmentView.requestFocus();
                        }
                    }
                }
                HeadersSupportFragment hsf = getHeadersSupportFragment();
                if (hsf != null) {
                    getHeadersSupportFragment().onTransitionEnd();
                    if (isShowingHeaders()) {
                        VerticalGridView verticalGridView = getHeadersSupportFragment().getVerticalGridView();
                        if (verticalGridView != null && !verticalGridView.hasFocus()) {
                            verticalGridView.requestFocus();
                        }
                    }
                }

                updateTitleViewVisibility();

                BrowseTransitionListener transitionListener = getBrowseTransitionListener();
                if (transitionListener != null) {
                    transitionListener.onHeadersTransitionStop(isShowingHeaders());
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
     * Reads the private field mBrowseTransitionListener from the class three levels above the
     * runtime class. The lookup starts from getClass(), so a subclass of this fragment would reach
     * a different class. Any failure prints a stack trace and returns null, and both callers check
     * for null.
     */
    BrowseTransitionListener getBrowseTransitionListener() {
        BrowseTransitionListener browseTransitionListener = null;

        // reflection
        try {
            Field field = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mBrowseTransitionListener");
            field.setAccessible(true);
            browseTransitionListener = (BrowseTransitionListener) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return browseTransitionListener;
    }

    void setHeadersEnabled() {
        // reflection
        try {
            // getDeclaredMethod only finds a method declared on the header fragment's exact
            // runtime class. The argument is always true.
            Method method = getHeadersSupportFragment().getClass().getDeclaredMethod("setHeadersEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(getHeadersSupportFragment(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateTitleViewVisibility() {
        // reflection
        try {
            // Calls the private updateTitleViewVisibility of the same ancestor. Failures only
            // print a stack trace.
            Method method = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("updateTitleViewVisibility");
            method.setAccessible(true);
            method.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void expandMainFragment(boolean expand) {
        // reflection
        try {
            // Calls the private expandMainFragment of the same ancestor with the given flag.
            // Failures only print a stack trace.
            Method method = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("expandMainFragment", boolean.class);
            method.setAccessible(true);
            method.invoke(this, expand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startHeadersTransitionInternal(boolean withHeaders) {
        if (getChildFragmentManager().isDestroyed()) {
            return;
        }
        if (!isHeadersDataReady()) {
            return;
        }
        // The state is set before anything else, so createHeadersTransition and the scene choice
        // see the target state.
        setHeadersState(withHeaders ? HEADERS_ENABLED : HEADERS_HIDDEN);
        ((MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionPrepare();
        ((MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionStart();
        // Showing headers means the main fragment is not expanded. That passes false and takes the
        // pre-draw route, while hiding runs the callback immediately.
        onExpandTransitionStart(!withHeaders, () -> {
            getHeadersSupportFragment().onTransitionPrepare();
            getHeadersSupportFragment().onTransitionStart();
            createHeadersTransition();
            BrowseTransitionListener transitionListener = getBrowseTransitionListener();
            if (transitionListener != null) {
                transitionListener.onHeadersTransitionStart(withHeaders);
            }
            // Entering the scene runs showHeaders, and the margin changes it makes are animated by
            // headersTransition.
            TransitionManager.go(withHeaders
                    ? sceneWithHeaders
                    : sceneWithoutHeaders, headersTransition);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handlers are installed only when the title adapter is MarketCustomTitleView's
        // adapter.
        if (getTitleViewAdapter() instanceof MarketCustomTitleView.CustomTitleViewAdapter) {
            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxClickListener(view1 -> {
                // Inbox clicks route a screen of type screen_inbox through AppRouter. A null
                // fragment is ignored.
                Screen screen = new Screen();
                screen.setType("screen_inbox");
                Fragment fragmentForScreen = AppRouter.getFragmentForScreen(screen);
                if (fragmentForScreen == null) return;
                getMainActivity().showFragment(fragmentForScreen);
            });

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setLoginClickListener(view1 ->
                    getMainActivity().startLoginProc());

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxCheckPresenter(
                    getMainActivity().getInboxCheckPresenter());
        }
    }

    /**
     * Delays a callback across two pre-draw passes of the given view. execute sets the main
     * fragment to not expanded. The first pass sets it back to expanded and cancels that draw. The
     * second pass runs the callback, removes the listener and cancels that draw too.
     */
    private class ExpandPreLayout implements ViewTreeObserver.OnPreDrawListener {

        private final View mView;
        private final Runnable mCallback;
        private MainFragmentAdapter mainFragmentAdapter;

        static final int STATE_INIT = 0;
        static final int STATE_FIRST_DRAW = 1;
        static final int STATE_SECOND_DRAW = 2;
        /**
         * Moves from STATE_INIT to STATE_FIRST_DRAW to STATE_SECOND_DRAW and is never reset. Each
         * instance serves a single execute.
         */
        private int mState;

        ExpandPreLayout(Runnable callback, MainFragmentAdapter mainFragmentAdapter, View view) {
            mView = view;
            mCallback = callback;
            this.mainFragmentAdapter = mainFragmentAdapter;
        }

        void execute() {
            // The listener is added before the first invalidate, so the next frame's pre-draw
            // reaches onPreDraw.
            mView.getViewTreeObserver().addOnPreDrawListener(this);

            mainFragmentAdapter.setExpand(false);
            mView.invalidate();
            mState = STATE_INIT;
        }

        @Override
        public boolean onPreDraw() {
            // If the fragment has lost its view or context, the listener is removed and the draw
            // goes ahead. The callback then never runs, so no transition starts.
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
            // Returning false cancels the pending draw on both handled passes.
            return false;
        }
    }

}
