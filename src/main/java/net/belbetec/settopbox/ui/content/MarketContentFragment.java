/*
 * Drives a Leanback browse screen's headers column with its own show/hide scene transition. A
 * focus listener on the browse frame watches focus move between the rows dock and the headers
 * dock, and starts a transition that shows or hides the headers and shifts the title view to
 * match. Before the headers are shown, the main fragment is laid out collapsed and then expanded
 * over two pre-draw passes, and only then does the transition start. Private superclass members
 * are reached by reflection, and the title view's inbox and login buttons are wired to the hosting
 * activity once the view exists.
 */
package net.belbetec.settopbox.ui.content;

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

public class MarketContentFragment extends ContentFragment {

    /**
     * The link is stored in the argument bundle under "arg_link", so it survives the framework
     * recreating the fragment.
     */
    public static ContentFragment newInstance(String link) {
        MarketContentFragment contentFragment = new MarketContentFragment();

        Bundle args = new Bundle();
        args.putString("arg_link", link);
        contentFragment.setArguments(args);

        return contentFragment;
    }

    /**
     * These four pixel sizes are read from dimension resources in onCreateView and used only by
     * setHeadersOnScreen to position the headers and title views.
     */
    private int containerListMarginStart;
    private int containerListMarginStartTopItems;
    private int headersWidth;
    private int headersWidthCollapsed;
    private FrameLayout titleViewContainer;
    /**
     * This holds the browse frame's original focus listener, so descendant focus requests can
     * still be passed to it after it is replaced.
     */
    BrowseFrameLayout.OnChildFocusListener prevFocusListener;
    Scene sceneWithHeaders;
    Scene sceneWithoutHeaders;
    /**
     * This is non-null only while a headers transition runs; onTransitionEnd clears it, and the
     * focus listener ignores focus changes until then.
     */
    Transition headersTransition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mMainView = super.onCreateView(inflater, container, savedInstanceState);
        BrowseFrameLayout mBrowseFrame = (BrowseFrameLayout) mMainView.findViewById(R.id.browse_frame);
        // The original listener must be captured before setOnChildFocusListener replaces it; the
        // delegate below depends on it.
        prevFocusListener = mBrowseFrame.getOnChildFocusListener();

        mBrowseFrame.setOnChildFocusListener(new BrowseFrameLayout.OnChildFocusListener() {
            @Override
            public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                return prevFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            }

            @Override
            public void onRequestChildFocus(View child, View focused) {
                // Once the child fragment manager is destroyed, focus changes no longer start
                // transitions.
                if (getChildFragmentManager().isDestroyed()) {
                    return;
                }
                // Only one headers transition runs at a time, so focus moves during an animation
                // are ignored.
                if (headersTransition != null) {
                    return;
                }
                int childId = child.getId();
                // Focus entering the rows while headers are shown hides them, and focus entering
                // the headers while they are hidden shows them; any other focus change does
                // nothing.
                if ((childId == R.id.browse_container_dock) && isShowingHeaders()) {
                    startHeadersTransitionInternal(false);
                } else if ((childId == R.id.browse_headers_dock) && !isShowingHeaders()) {
                    startHeadersTransitionInternal(true);
                }
            }
        });
        // Both scenes use the browse frame as their root, and their enter actions only call
        // showHeaders. TransitionManager.go therefore applies the layout change that
        // headersTransition animates.
        sceneWithHeaders = new Scene(mBrowseFrame);
        sceneWithHeaders.setEnterAction(() -> showHeaders(true));
        sceneWithoutHeaders = new Scene(mBrowseFrame);
        sceneWithoutHeaders.setEnterAction(() -> showHeaders(false));

        // These dimensions come from the settopbox module's resources, not the app R used for view
        // ids.
        containerListMarginStart = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start);
        containerListMarginStartTopItems = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start_main_fragment);
        headersWidth = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width);
        headersWidthCollapsed = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width_collapsed);
        titleViewContainer = (FrameLayout) mMainView.findViewById(R.id.titleViewContainer);

        return mMainView;
    }

    @Override
    public void installTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The title view goes into titleViewContainer rather than into parent, so the margin set
        // in setHeadersOnScreen moves the whole title.
        super.installTitleView(inflater, (FrameLayout)parent.findViewById(R.id.titleViewContainer), savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // This re-applies the layout for the current headers state whenever the fragment starts
        // again.
        showHeaders(isShowingHeaders());
    }

    /**
     * The headers are enabled and placed first, and then the main fragment is expanded, which is
     * the opposite of show.
     */
    void showHeaders(boolean show) {
        setHeadersEnabled();
        setHeadersOnScreen(show);
        expandMainFragment(!show);
    }

    private void setHeadersOnScreen(boolean show) {
        View headersContainerView = getHeadersSupportFragment().getView();
        // If the headers fragment has no view yet, neither the headers nor the title margins
        // change.
        if (headersContainerView == null) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headersContainerView.getLayoutParams();
        // When hidden, the headers view is pushed off the start edge by the rows margin.
        layoutParams.setMarginStart(show ? 0 : -containerListMarginStart);
        headersContainerView.setLayoutParams(layoutParams);

        int startWidth = show ? headersWidth : headersWidthCollapsed;
        int startMargin = show ? 0 : -containerListMarginStartTopItems;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)titleViewContainer.getLayoutParams();
        // Shown, the margin equals headersWidth. Hidden, it is headersWidthCollapsed minus
        // containerListMarginStartTopItems minus 32. For example, 80, 24 and 32 give 24.
        lp.setMarginStart(startWidth + startMargin - (show ? 0 : 32));
        titleViewContainer.setLayoutParams(lp);
    }

    /**
     * This is false when the adapter is null or has no rows, and startHeadersTransitionInternal
     * then refuses to run.
     */
    final boolean isHeadersDataReady() {
        return getAdapter() != null && getAdapter().size() != 0;
    }

    private void onExpandTransitionStart(boolean expand, final Runnable callback){
        // When hiding headers (expand true), the transition starts at once. Showing them waits for
        // the two-pass pre-layout below.
        if (expand) {
            callback.run();
            return;
        }
        // Let the main fragment lay out in its collapsed and expanded states before running the callback
        new ExpandPreLayout(
                callback,
                ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter(),
                getView()
        ).execute();

    }

    /**
     * This is a one-shot pre-draw state machine. execute collapses the main fragment, the first
     * pre-draw expands it, and the second runs the callback and unregisters. Each of these
     * pre-draws returns false, so those frames are skipped.
     */
    private class ExpandPreLayout implements ViewTreeObserver.OnPreDrawListener {
        static final int STATE_INIT = 0;
        static final int STATE_FIRST_DRAW = 1;
        static final int STATE_SECOND_DRAW = 2;
        private final Runnable mCallback;
        private final View mView;
        private int mState;
        private BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter;

        ExpandPreLayout(Runnable callback, BrowseSupportFragment.MainFragmentAdapter mainFragment, View view) {
            mView = view;
            mCallback = callback;
            mainFragmentAdapter = mainFragment;
        }

        void execute() {
            mView.getViewTreeObserver().addOnPreDrawListener(this);
            mainFragmentAdapter.setExpand(false);
            mView.invalidate();
            // The state is set after registering, which is fine because onPreDraw only runs on a
            // later traversal.
            mState = STATE_INIT;
        }

        @Override
        public boolean onPreDraw() {
            // If the fragment has lost its view or context, the listener removes itself and lets
            // drawing continue, and the callback never runs.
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
            // Returning false cancels this frame so the intermediate collapsed or expanded layout
            // is never drawn.
            return false;
        }
    }

    /**
     * isShowingHeaders already reflects the target state, because setHeadersState runs before
     * this, so the "in" transition is chosen when the headers are being shown.
     */
    void createHeadersTransition() {
        headersTransition = TransitionInflater.from(getContext()).inflateTransition(
                isShowingHeaders() ? net.belbetec.settopbox.R.transition.lb_browse_headers_in : net.belbetec.settopbox.R.transition.lb_browse_headers_out);

        headersTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // This is cleared first so the focus listener accepts new transitions while the
                // rest of this handler runs.
                headersTransition = null;
                if ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment() != null
                        && ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter() != null) {
                    ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionEnd();
                    // After hiding the headers, focus moves to the main fragment's view; after
                    // showing them, it moves to the header grid. In both cases this only happens
                    // if that view doesn't already hold focus.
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
                        VerticalGridView headerGridView = getHeadersSupportFragment().getVerticalGridView();
                        if (headerGridView != null && !headerGridView.hasFocus()) {
                            headerGridView.requestFocus();
                        }
                    }
                }
                updateTitleViewVisibility();
                if (getBrowseTransitionListener() != null) {
                    // Observers hear about the end with the final headers state.
                    getBrowseTransitionListener().onHeadersTransitionStop(isShowingHeaders());
                }
            }

            @Override
            public void onTransitionStart(Transition transition) { }
            @Override
            public void onTransitionCancel(Transition transition) { }
            @Override
            public void onTransitionPause(Transition transition) { }
            @Override
            public void onTransitionResume(Transition transition) { }
        });
    }

    /**
     * The field is looked up on the class three levels above the runtime class. On any reflection
     * error, the stack trace is printed and null is returned, which callers treat as having no
     * listener.
     */
    BrowseSupportFragment.BrowseTransitionListener getBrowseTransitionListener() {
        BrowseSupportFragment.BrowseTransitionListener mBrowseTransitionListener = null;
        try {
            Field listenerField = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mBrowseTransitionListener");
            listenerField.setAccessible(true);
            mBrowseTransitionListener = (BrowseSupportFragment.BrowseTransitionListener) listenerField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mBrowseTransitionListener;
    }

    void setHeadersEnabled() {
        try {
            // The method is looked up on the headers fragment's runtime class and always invoked
            // with true. Failures are printed and otherwise ignored.
            Method headersMethod = getHeadersSupportFragment().getClass().getDeclaredMethod("setHeadersEnabled", boolean.class);
            headersMethod.setAccessible(true);
            headersMethod.invoke(getHeadersSupportFragment(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateTitleViewVisibility() {
        try {
            // This invokes the private updateTitleViewVisibility declared three superclass levels
            // up, and only prints a stack trace on failure.
            Method updateTitleViewMetod = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("updateTitleViewVisibility");
            updateTitleViewMetod.setAccessible(true);
            updateTitleViewMetod.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void expandMainFragment(boolean expand) {
        try {
            // This invokes expandMainFragment from the same ancestor class. If reflection fails,
            // the main fragment's expansion is left unchanged.
            Method headersMethod = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("expandMainFragment", boolean.class);
            headersMethod.setAccessible(true);
            headersMethod.invoke(this, expand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startHeadersTransitionInternal(final boolean withHeaders) {
        // These guards match the focus listener's: no transition after destruction, and none while
        // there are no rows.
        if (getChildFragmentManager().isDestroyed()) {
            return;
        }
        if (!isHeadersDataReady()) {
            return;
        }
        // The state is set before anything else, so isShowingHeaders reports the target state to
        // the main fragment adapter, createHeadersTransition, the scene enter actions and
        // onTransitionEnd.
        setHeadersState(withHeaders ? BrowseSupportFragment.HEADERS_ENABLED : BrowseSupportFragment.HEADERS_HIDDEN);
        ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionPrepare();
        ((BrowseSupportFragment.MainFragmentAdapterProvider) getMainFragment()).getMainFragmentAdapter().onTransitionStart();
        // Inside the callback, the headers are prepared and started, and the transition is built
        // with its end listener before observers are notified. Only then does TransitionManager.go
        // run the scene's enter action, which calls showHeaders(withHeaders) under
        // headersTransition.
        onExpandTransitionStart(!withHeaders, () -> {
            getHeadersSupportFragment().onTransitionPrepare();
            getHeadersSupportFragment().onTransitionStart();
            createHeadersTransition();
            if (getBrowseTransitionListener() != null) {
                getBrowseTransitionListener().onHeadersTransitionStart(withHeaders);
            }
            TransitionManager.go(withHeaders ? sceneWithHeaders : sceneWithoutHeaders, headersTransition);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons are wired only when the title adapter is the market custom one; any other
        // adapter is left untouched.
        if (getTitleViewAdapter() instanceof MarketCustomTitleView.CustomTitleViewAdapter) {
            ((MarketCustomTitleView.CustomTitleViewAdapter)getTitleViewAdapter()).setInboxClickListener(v -> {
               // A bare Screen typed "screen_inbox" is resolved through AppRouter. If no fragment
               // is returned, the click does nothing.
               Screen inboxScreen = new Screen();
               inboxScreen.setType("screen_inbox");
               Fragment screenFragment = AppRouter.getFragmentForScreen(inboxScreen);
               if (screenFragment != null) {
                   getMainActivity().showFragment(screenFragment);
               }
            });
            ((MarketCustomTitleView.CustomTitleViewAdapter)getTitleViewAdapter()).setLoginClickListener(v -> {
                // Login is delegated entirely to the hosting activity.
                getMainActivity().startLoginProc();
            });
            ((MarketCustomTitleView.CustomTitleViewAdapter)getTitleViewAdapter()).setInboxCheckPresenter(getMainActivity().getInboxCheckPresenter());
        }
    }
}
