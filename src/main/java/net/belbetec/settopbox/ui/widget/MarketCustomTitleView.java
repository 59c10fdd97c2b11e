/*
 * Builds the title bar of a leanback browse screen from an inflated layout that holds a user-name
 * text, a search orb, an inbox orb, a login button and a clock. Leanback reaches it through the
 * TitleViewAdapter from getTitleViewAdapter, whose anonymous subclass forwards each call to the
 * view's own methods. The search orb, inbox orb and login button get their visibility in one
 * place, updateSearchOrbViewVisibility, from the leanback flags, whether a search listener is set,
 * the optional UIDataProvider and the guest state. Each such pass also asks the
 * InboxCheckPresenter, if one is set, for new messages and redraws the bell. A broadcast receiver,
 * registered only while attached, reruns that pass on a relogin broadcast.
 */
package net.belbetec.settopbox.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleViewAdapter;

import com.ais.mimo.aisplay.tv.R;

import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.utils.InboxCheckPresenter;
import net.belbetec.settopbox.utils.TypeFaceManager;

public class MarketCustomTitleView extends RelativeLayout implements TitleViewAdapter.Provider {

    private final String TAG = "MarketCustomTitleView";
    private TextView userNameView;
    private Button loginButton;
    private SearchOrbView searchOrbView;
    private SearchOrbView inboxView;
    private TextClock textClock;
    /**
     * Starts with both search and branding allowed until leanback sends flags; stored so later
     * visibility passes, such as one from the broadcast, reuse the last flags.
     */
    private int flags = TitleViewAdapter.SEARCH_VIEW_VISIBLE | TitleViewAdapter.BRANDING_VIEW_VISIBLE;
    /**
     * True only while a non-null search click listener is set; without one the search orb, inbox
     * orb and login button stay invisible.
     */
    private boolean hasSearchListener = false;
    /**
     * Forwards every leanback call to the outer view; setTitle goes to the user-name text and
     * setAnimationEnabled to enableAnimation.
     */
    private final TitleViewAdapter titleViewAdapter = new CustomTitleViewAdapter() {
        @Override
        public void setInboxClickListener(OnClickListener listener) {
            MarketCustomTitleView.this.setInboxClickListener(listener);
        }

        @Override
        public void setLoginClickListener(OnClickListener listener) {
            MarketCustomTitleView.this.setLoginClickListener(listener);
        }

        @Override
        public void setInboxCheckPresenter(InboxCheckPresenter presenter) {
            MarketCustomTitleView.this.setInboxCheckPresenter(presenter);
        }

        @Override
        public void setUiDataProvider(UIDataProvider provider) {
            MarketCustomTitleView.this.setUiDataProvider(provider);
        }

        @Override
        public View getSearchAffordanceView() {
            return MarketCustomTitleView.this.getSearchAffordanceView();
        }

        @Override
        public void setOnSearchClickedListener(OnClickListener listener) {
            MarketCustomTitleView.this.setOnSearchClickedListener(listener);
        }

        @Override
        public void setAnimationEnabled(boolean enable) {
            MarketCustomTitleView.this.enableAnimation(enable);
        }

        @Override
        public SearchOrbView.Colors getSearchAffordanceColors() {
            return MarketCustomTitleView.this.getSearchAffordanceColors();
        }

        @Override
        public CharSequence getTitle() {
            return MarketCustomTitleView.this.getTitle();
        }

        @Override
        public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
            MarketCustomTitleView.this.setSearchAffordanceColors(colors);
        }

        @Override
        public void setTitle(CharSequence titleText) {
            setUserName(titleText);
        }

        @Override
        public void updateComponentsVisibility(int flags) {
            MarketCustomTitleView.this.updateComponentsVisibility(flags);
        }
    };

    public MarketCustomTitleView(Context context) {
        this(context, null);
    }

    public MarketCustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.browseTitleViewStyle);
    }

    /**
     * Created in the constructor, registered in onAttachedToWindow and unregistered in
     * onDetachedFromWindow.
     */
    private BroadcastReceiver reloginBroadcastReciever;


    public MarketCustomTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_browse_title_view, this);

        userNameView = rootView.findViewById(R.id.title_user_name);

        loginButton = rootView.findViewById(R.id.loginButton);
        // Sets the first visibility from the guest state; later visibility passes give non-guests
        // INVISIBLE instead of GONE, so the button then keeps its layout space.
        if (TvApplication.getInstance().isGuestUser()) {
            loginButton.setVisibility(VISIBLE );
        } else {
            loginButton.setVisibility(GONE);
        }

        searchOrbView =  rootView.findViewById(R.id.title_orb);
        // Sizes the orb icon to the search_orb dimensions with 10 px padding on each side and
        // drops the orb background; the inbox orb below gets the same treatment.
        searchOrbView.findViewById(butterknife.R.id.icon).setLayoutParams(new FrameLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.search_orb_width),
                (int) getResources().getDimension(R.dimen.search_orb_height)));

        searchOrbView.findViewById(butterknife.R.id.icon).setPadding(10,10,10,10);
        searchOrbView.findViewById(net.belbetec.settopbox.R.id.search_orb).setBackground(null);
        searchOrbView.setOrbIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_grey));
        // Swaps between the focused and the grey search icon as focus comes and goes.
        searchOrbView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                searchOrbView.setOrbIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_p));
            } else {
                searchOrbView.setOrbIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_search_grey));
            }
        });

        inboxView =  rootView.findViewById(R.id.title_inbox);
        inboxView.findViewById(butterknife.R.id.icon).setLayoutParams(new FrameLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.search_orb_width),
                (int) getResources().getDimension(R.dimen.search_orb_height)));

        inboxView.findViewById(butterknife.R.id.icon).setPadding(10,10,10,10);
        inboxView.findViewById(net.belbetec.settopbox.R.id.search_orb).setBackground(null);
        // hasNewMessages is false at this point, so the plain bell is drawn; each focus change
        // picks the icon again.
        updateInboxIcon();
        inboxView.setOnFocusChangeListener((v, hasFocus) -> updateInboxIcon());

        textClock = (TextClock) rootView.findViewById(R.id.title_clock);
        textClock.setTypeface(TypeFaceManager.obtainTypeface(getContext(), 0));

        // Keeps the bottom padding, sets 16 px on the left and zero on top and right; clipping is
        // turned off so children may draw outside their bounds and the padding.
        int paddingBottom = getPaddingBottom();
        int paddingStart = getPaddingStart();
        setPadding(16, 0, 0, paddingBottom);
        setClipToPadding(false);
        setClipChildren(false);

        reloginBroadcastReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateSearchOrbViewVisibility();
            }
        };

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two calls must
        // stay paired.
        getContext().registerReceiver(reloginBroadcastReciever,
                new IntentFilter("ACTIVITY_REQUEST_RELOGIN_BROADCAST_MESSAGE"));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(reloginBroadcastReciever);
        super.onDetachedFromWindow();
    }

    private boolean hasNewMessages;

    /**
     * Picks one of four bells: red or plain when focused, grey-red or grey when not, with red
     * variants marking new messages.
     */
    private void updateInboxIcon() {
        if (inboxView.isFocused()) {
            inboxView.setOrbIcon(ContextCompat.getDrawable(getContext(),
                    hasNewMessages ? R.drawable.ic_bell_red : R.drawable.ic_bell_p));
        } else {
            inboxView.setOrbIcon(ContextCompat.getDrawable(getContext(),
                    hasNewMessages ? R.drawable.ic_bell_grey_red : R.drawable.ic_bell_grey));
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        Log.d(TAG, "requestFocus() called with: direction = [" + direction + "], previouslyFocusedRect = [" + previouslyFocusedRect + "]");
        if (direction == FOCUS_UP) {
            searchOrbView.requestFocus();
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);

    }

    @Override
    public View focusSearch(View focused, int direction) {
        Log.d(TAG, "focusSearch() called with: focused = [" + focused + "], direction = [" + direction + "]");
        if (focused == searchOrbView && direction == FOCUS_RIGHT) {
            return inboxView;
        } else if (focused == inboxView && direction == FOCUS_LEFT) {
            return searchOrbView;
        } else if (loginButton.getVisibility() == VISIBLE && focused == inboxView && direction == FOCUS_RIGHT) {
            return loginButton;
        } else if (loginButton.getVisibility() == VISIBLE && focused == loginButton && direction == FOCUS_LEFT) {
            return inboxView;
        }
        return super.focusSearch(focused, direction);
    }

    public void setUserName(CharSequence titleText) {
        userNameView.setText(titleText);
    }

    public CharSequence getTitle() {
        return userNameView.getText();
    }

    public void setOnSearchClickedListener(OnClickListener clickListener) {
        // A null listener clears the flag, so the following pass hides the search orb, inbox orb
        // and login button.
        hasSearchListener = clickListener != null;
        searchOrbView.setOnOrbClickedListener(clickListener);
        updateSearchOrbViewVisibility();
    }

    public void setLoginClickListener(OnClickListener clickListener) {
        loginButton.setOnClickListener(clickListener);
    }

    private InboxCheckPresenter inboxCheckPresenter;

    /**
     * Only stored; it takes effect at the next visibility pass.
     */
    public void setInboxCheckPresenter(InboxCheckPresenter inboxCheckPresenter) {
        this.inboxCheckPresenter = inboxCheckPresenter;
    }

    private UIDataProvider uiDataProvider;

    /**
     * Only stored; it is consulted at the next visibility pass.
     */
    public void setUiDataProvider(UIDataProvider uiDataProvider) {
        this.uiDataProvider = uiDataProvider;
    }

    public void setInboxClickListener(OnClickListener inboxClickListener) {
        inboxView.setOnOrbClickedListener(inboxClickListener);
    }

    public View getSearchAffordanceView() {
        return searchOrbView;
    }

    /**
     * Both orbs share the colors; the getter reads them back from the search orb only.
     */
    public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
        searchOrbView.setOrbColors(colors);
        inboxView.setOrbColors(colors);
    }

    public SearchOrbView.Colors getSearchAffordanceColors() {
        return searchOrbView.getOrbColors();
    }

    /**
     * Color animation runs only on an orb that currently has focus; passing false stops it on
     * both.
     */
    public void enableAnimation(boolean enable) {
        searchOrbView.enableOrbColorAnimation(enable && searchOrbView.hasFocus());
        inboxView.enableOrbColorAnimation(enable && inboxView.hasFocus());
    }

    public void updateComponentsVisibility(int flags) {
        this.flags = flags;
        // The branding flag governs the clock; INVISIBLE rather than GONE keeps its space so the
        // other views do not shift.
        boolean showClockView = (flags & TitleViewAdapter.BRANDING_VIEW_VISIBLE)
                == TitleViewAdapter.BRANDING_VIEW_VISIBLE;
        if (!showClockView) {
            textClock.setVisibility(View.INVISIBLE);
        } else {
            textClock.setVisibility(View.VISIBLE);
        }
        updateSearchOrbViewVisibility();
    }

    private void updateSearchOrbViewVisibility() {
        // Visible only with a search listener and the search flag set; a provider, when present,
        // is asked only in that case and may veto. Example: listener set, flags include
        // SEARCH_VIEW_VISIBLE, canShowSearOrbView returns false, so INVISIBLE is passed on.
        int visibility = View.INVISIBLE;
        if (hasSearchListener && (flags & TitleViewAdapter.SEARCH_VIEW_VISIBLE) ==
                TitleViewAdapter.SEARCH_VIEW_VISIBLE) {
            visibility = View.VISIBLE;
        }
        if (uiDataProvider != null
                && visibility == View.VISIBLE) {
            updateSearchOrbViewVisibility(uiDataProvider.canShowSearOrbView() ? visibility : View.INVISIBLE);
        } else {
            updateSearchOrbViewVisibility(visibility);
        }
    }

    /**
     * Applies one visibility to the search and inbox orbs; the login button follows it only for
     * guests and is otherwise made invisible.
     */
    private void updateSearchOrbViewVisibility(int visibility) {
        if (TvApplication.getInstance().isGuestUser()) {
            loginButton.setVisibility(visibility);
        } else {
            loginButton.setVisibility(INVISIBLE);
        }
        searchOrbView.setVisibility(visibility);
        inboxView.setVisibility(visibility);
        if (inboxCheckPresenter != null) {
            // The callback stores the answer and redraws the bell, so the icon reflects the latest
            // check.
            inboxCheckPresenter.checkInbox(hasNewMessages -> {
                Log.d(TAG, "onInboxChecked() called with hasNewMessages = [" + hasNewMessages + "]");
                this.hasNewMessages = hasNewMessages;
                updateInboxIcon();
            });
        }
    }

    @Override
    public TitleViewAdapter getTitleViewAdapter() {
        return titleViewAdapter;
    }


    /**
     * Lets a screen veto the search orb, inbox orb and login button even when leanback allows
     * search.
     */
    public interface UIDataProvider {
        boolean canShowSearOrbView();
    }

    /**
     * Adds four setters to TitleViewAdapter; the titleViewAdapter field implements them by
     * forwarding to the outer view.
     */
    public abstract class CustomTitleViewAdapter extends TitleViewAdapter {
        public abstract void setInboxClickListener(OnClickListener inboxClickListener);
        public abstract void setLoginClickListener(OnClickListener loginClickListener);
        public abstract void setInboxCheckPresenter(InboxCheckPresenter inboxCheckPresenter);
        public abstract void setUiDataProvider(UIDataProvider uiDataProvider);
    }
}
