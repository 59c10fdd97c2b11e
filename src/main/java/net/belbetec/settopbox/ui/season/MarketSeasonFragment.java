/*
 * Season screen whose header column slides in and out as focus moves, driven by scene transitions
 * run here. A child-focus listener on the browse frame calls startHeadersTransitionInternal when
 * focus enters the content dock while headers show, or the headers dock while they are hidden, and
 * ignores changes while a transition is running. Two scenes on the same frame apply
 * showHeaders(true or false), which shifts the headers view and title container by margins and
 * expands or shrinks the main fragment. Non-public parts of the browse fragment are reached
 * through reflection. The title bar's inbox and login actions are wired in onViewCreated.
 */
package net.belbetec.settopbox.ui.season;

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
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridView;

import com.ais.mimo.aisplay.tv.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.ui.common.AppRouter;
import net.belbetec.settopbox.ui.widget.MarketCustomTitleView;

public class MarketSeasonFragment extends SeasonFragment {

    /**
     * Non-null only while a header transition runs. onRequestChildFocus ignores focus changes
     * while it is set, and onTransitionEnd clears it.
     */
    Transition headersTransition;
    /**
     * Both scenes wrap the same browse frame, so entering one only runs its enter action,
     * showHeaders with true or false.
     */
    Scene sceneWithHeaders;
    Scene sceneWithoutHeaders;
    private FrameLayout titleViewContainer;
    /**
     * The frame's original child-focus listener, kept so focus-in requests still go through it.
     */
    BrowseFrameLayout.OnChildFocusListener prevFocusListener;

    /**
     * Pixel sizes read in onCreateView; setHeadersOnScreen uses them to offset the header column
     * and the title.
     */
    private int containerListMarginStart;
    private int containerListMarginStartTopItems;
    private int headersWidth;
    private int headersWidthCollapsed;

    public static SeasonFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("arg_item_id", id);

        SeasonFragment fragment = new MarketSeasonFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        BrowseFrameLayout mBrowseFrame = view.findViewById(R.id.browse_frame);

        prevFocusListener = mBrowseFrame.getOnChildFocusListener();

        // The replacement keeps the original focus-in behaviour but decides on its own when
        // headers show or hide, based on which dock gains a focused child.
        mBrowseFrame.setOnChildFocusListener(new BrowseFrameLayout.OnChildFocusListener() {
            @Override
            public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                return prevFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            }

            @Override
            public void onRequestChildFocus(View child, View focused) {

                FragmentManager fm = getChildFragmentManager();

                // Once child fragments are destroyed, for example during teardown, no transition
                // is started.
                if (fm.isDestroyed()) {
                    return;
                }
                // Focus moves during a running transition are ignored, so a second transition
                // cannot start on top of the first.
                if (headersTransition != null) {
                    return;
                }
                int childId = child.getId();

                // Only two cases act: focus entering the content dock with headers shown hides
                // them, and focus entering the headers dock with them hidden shows them. Every
                // other focus move changes nothing.
                if (childId == R.id.browse_container_dock && isShowingHeaders()) {
                    startHeadersTransitionInternal(false);
                } else if (childId == R.id.browse_headers_dock && !isShowingHeaders()) {
                    startHeadersTransitionInternal(true);
                }
            }
        });

        // Since the scenes reuse the existing frame, TransitionManager.go only runs the enter
        // action and animates the layout changes it makes.
        sceneWithHeaders = new Scene(mBrowseFrame);
        sceneWithHeaders.setEnterAction(() -> showHeaders(true));

        sceneWithoutHeaders = new Scene(mBrowseFrame);
        sceneWithoutHeaders.setEnterAction(() -> showHeaders(false));

        containerListMarginStart = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start);
        containerListMarginStartTopItems = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_rows_margin_start_main_fragment);

        headersWidth = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width);
        headersWidthCollapsed = getContext().getResources().getDimensionPixelSize(net.belbetec.settopbox.R.dimen.lb_browse_headers_width_collapsed);

        // The title view is installed into this container, so its start margin can follow the
        // header column.
        titleViewContainer = view.findViewById(R.id.titleViewContainer);

        return view;
    }


    @Override
    public void installTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Puts the title into titleViewContainer instead of the container leanback passes, so
        // setHeadersOnScreen can shift it.
        super.installTitleView(inflater, (FrameLayout) container.findViewById(R.id.titleViewContainer), savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the layout for the current header state on every start, without animation.
        showHeaders(isShowingHeaders());
    }

    /**
     * Applies a header state directly: headers are forced enabled, margins are set, and the main
     * fragment is expanded when headers are hidden. Both scenes and onStart use it.
     */
    void showHeaders(boolean show) {
        setHeadersEnabled();

        setHeadersOnScreen(show);
        expandMainFragment(!show);
    }

    private void setHeadersOnScreen(boolean show) {
        View headersContainer = getHeadersSupportFragment().getView();
        // Before the headers fragment has a view this returns early, leaving the title margin
        // unchanged as well.
        if (headersContainer == null) {
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headersContainer.getLayoutParams();
        lp.setMarginStart(show ? 0 : -containerListMarginStart);
        headersContainer.setLayoutParams(lp);

        int containerWidth = show ? headersWidth : headersWidthCollapsed;
        int headersContainerMargin = show ? 0 : -containerListMarginStartTopItems;

        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) titleViewContainer.getLayoutParams();
        // Example: with headersWidth 200 and headers shown, the title starts at 200 + 0 - 0 = 200.
        // With headersWidthCollapsed 60, a top-items margin of 50 and headers hidden, it starts at
        // 60 - 50 - 32 = -22.
        titleLp.setMarginStart(containerWidth + headersContainerMargin - (show ? 0 : 32));

        titleViewContainer.setLayoutParams(titleLp);
    }

    /**
     * A transition needs at least one row; a null or empty adapter blocks it.
     */
    final boolean isHeadersDataReady() {
        return getAdapter() != null && getAdapter().size() != 0;
    }

    private void onExpandTransitionStart(boolean expand, final Runnable callback) {
        // When the main fragment is to expand (headers hiding), the callback runs at once on the
        // calling thread.
        if (expand) {
            callback.run();
            return;
        }
        // When the headers are being shown, run the callback only after a pre-layout pass
        new ExpandPreLayout(callback, ((MainFragmentAdapterProvider)getMainFragment()).getMainFragmentAdapter(), getView()).execute();
    }

    /**
     * Chooses the in or out transition from isShowingHeaders, so it must run after setHeadersState
     * has recorded the target state. Its listener restores focus and notifies the browse listener
     * when the transition ends.
     */
    void createHeadersTransition() {
        headersTransition = TransitionInflater.from(getContext()).inflateTransition(isShowingHeaders() ? net.belbetec.settopbox.R.transition.lb_browse_headers_in
                : net.belbetec.settopbox.R.transition.lb_browse_headers_out);

        headersTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Cleared first, which lets onRequestChildFocus react to focus again, including
                // the focus requests made below.
                headersTransition = null;
                MainFragmentAdapter mainFragmentAdapter =
                        ((MainFragmentAdapterProvider)getMainFragment()) == null ? null
                                : ((MainFragmentAdapterProvider)getMainFragment()).getMainFragmentAdapter();
                if (mainFragmentAdapter != null) {
                    ((MainFragmentAdapterProvider)getMainFragment()).getMainFragmentAdapter().onTransitionEnd();
                    // With headers hidden, the main fragment's view takes focus if it does not
                    // already hold it. With headers shown, the header grid takes it in the block
                    // below.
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
                        VerticalGridView headerGridView = getHeadersSupportFragment()
                                .getVerticalGridView();
                        if (headerGridView != null && !headerGridView.hasFocus()) {
                            headerGridView.requestFocus();
                        }
                    }
                }
                updateTitleViewVisibility();
                if (getBrowseTransitionListener() != null) {
                    getBrowseTransitionListener()
                            .onHeadersTransitionStop(isShowingHeaders());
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
     * Reads the private mBrowseTransitionListener field from the class three levels above the
     * runtime class, so the lookup only matches for an instance of exactly this class. Any failure
     * is printed and returns null, which every caller here treats as having no listener.
     */
    BrowseSupportFragment.BrowseTransitionListener getBrowseTransitionListener() {
        try {
            Field f = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mBrowseTransitionListener");
            f.setAccessible(true);
            return (BrowseSupportFragment.BrowseTransitionListener)f.get(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Invokes the headers fragment's non-public setHeadersEnabled(true), looked up on its runtime
     * class; failures are only printed. It runs on every showHeaders call, so headers stay enabled
     * whichever state is applied.
     */
    void setHeadersEnabled() {

        try {
            Method m = getHeadersSupportFragment().getClass().getDeclaredMethod("setHeadersEnabled", boolean.class);
            m.setAccessible(true);
            m.invoke(getHeadersSupportFragment(), true);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invokes the non-public updateTitleViewVisibility three classes above the runtime class; on
     * failure the title visibility is left as it was.
     */
    void updateTitleViewVisibility() {
        try {
            Method m = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("updateTitleViewVisibility");
            m.setAccessible(true);
            m.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective lookup as above; true widens the main fragment over the header area, false
     * gives the area back.
     */
    private void expandMainFragment(boolean expand)  {
        try {
            Method m = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredMethod("expandMainFragment", boolean.class);
            m.setAccessible(true);
            m.invoke(this, expand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. The state is set first (1 to show headers, 2 to hide them), so
     * createHeadersTransition and the end listener see the target state through isShowingHeaders.
     * The main fragment is prepared and started before the headers fragment, whose steps run
     * inside the callback.
     */
    void startHeadersTransitionInternal(final boolean withHeaders) {
        if (getChildFragmentManager().isDestroyed()) {
            return;
        }
        if (!isHeadersDataReady()) {
            return;
        }
        setHeadersState(withHeaders ? 1 : 2);
        ((MainFragmentAdapterProvider)getMainFragment()).getMainFragmentAdapter().onTransitionPrepare();
        ((MainFragmentAdapterProvider)getMainFragment()).getMainFragmentAdapter().onTransitionStart();

        // !withHeaders means the main fragment expands, which decides whether the callback waits
        // on ExpandPreLayout.
        onExpandTransitionStart(!withHeaders, () -> {
            getHeadersSupportFragment().onTransitionPrepare();
            getHeadersSupportFragment().onTransitionStart();
            createHeadersTransition();
            if (getBrowseTransitionListener() != null) {
                getBrowseTransitionListener().onHeadersTransitionStart(withHeaders);
            }
            // Entering the scene runs showHeaders for the target state, animated by the transition
            // just created.
            TransitionManager.go(withHeaders ? sceneWithHeaders : sceneWithoutHeaders, headersTransition);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a MarketCustomTitleView adapter gets the inbox, login and inbox-check wiring; any
        // other title view is left alone.
        if (getTitleViewAdapter() instanceof MarketCustomTitleView.CustomTitleViewAdapter) {
            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxClickListener(v -> {
                // The inbox opens by routing a Screen of type screen_inbox; when AppRouter returns
                // null, the click does nothing.
                Screen screen = new Screen();
                screen.setType("screen_inbox");
                Fragment fragment = AppRouter.getFragmentForScreen(screen);
                if (fragment != null) {
                    getMainActivity().showFragment(fragment);
                }
            });

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setLoginClickListener(v -> getMainActivity().startLoginProc());

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxCheckPresenter(getMainActivity().getInboxCheckPresenter());
        }
    }

    /**
     * One-shot pre-draw listener. execute collapses the main fragment; the first pre-draw expands
     * it again; the second pre-draw runs the callback and removes the listener.
     */
    private class ExpandPreLayout implements
            ViewTreeObserver.OnPreDrawListener {
        static final int STATE_INIT = 0;
        static final int STATE_FIRST_DRAW = 1;
        static final int STATE_SECOND_DRAW = 2;
        private final View mView;
        private final Runnable mCallback;
        private BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter;
        private int mState;

        ExpandPreLayout(Runnable callback,
                               BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter, View view) {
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
            // If the fragment has lost its view or context, the listener removes itself without
            // running the callback and lets the draw proceed.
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
            // Returning false cancels each of these draw passes, so the intermediate collapsed and
            // expanded states are never drawn.
            return false;
        }
    }

}
