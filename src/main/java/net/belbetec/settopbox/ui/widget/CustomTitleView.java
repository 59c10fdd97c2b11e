/*
 * Supplies a custom Leanback title bar with a user name text, a clock, a network state icon and a
 * search orb, exposed through the TitleViewAdapter that getTitleViewAdapter returns. The adapter
 * forwards Leanback's calls to this view's methods, mapping the title onto the user name text and
 * the badge onto the network state image. Two pieces of state kept here decide the orb's
 * visibility, the last flags passed in and whether a search listener exists, and both
 * setOnSearchClickedListener and updateComponentsVisibility recompute it. The class is abstract,
 * so layouts must use a subclass.
 */
package net.belbetec.settopbox.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleViewAdapter;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.utils.TypeFaceManager;

public abstract class CustomTitleView extends RelativeLayout
        implements TitleViewAdapter.Provider {

    /**
     * True while a non-null search click listener is set; the orb shows only when this and the
     * search flag both hold.
     */
    private boolean hasSearchListener;

    /**
     * Starts with branding and search both on, so a listener set before any flags arrive makes the
     * orb visible at once.
     */
    private int flags = TitleViewAdapter.BRANDING_VIEW_VISIBLE |
            TitleViewAdapter.SEARCH_VIEW_VISIBLE;

    private SearchOrbView searchOrbView;

    private TextView userNameView;

    private ImageView networkState;

    private TextClock textClock;

    /**
     * One adapter instance, handed to Leanback on every request; each override forwards to the
     * enclosing view, so title and badge live in the user name and network state views.
     */
    private final TitleViewAdapter titleViewAdapter = new TitleViewAdapter() {
        @Override
        public View getSearchAffordanceView() {
            return CustomTitleView.this.getSearchAffordanceView();
        }

        @Override
        public void setOnSearchClickedListener(View.OnClickListener listener) {
            CustomTitleView.this.setOnSearchClickedListener(listener);
        }

        @Override
        public void setAnimationEnabled(boolean enable) {
            CustomTitleView.this.enableAnimation(enable);
        }

        @Nullable
        @Override
        public Drawable getBadgeDrawable() {
            // Returns whatever the network state image holds, as last set through setBadgeDrawable
            // or setNetworkStateImageDrawable, and null before any drawable is set.
            return networkState.getDrawable();
        }

        @Override
        public SearchOrbView.Colors getSearchAffordanceColors() {
            return CustomTitleView.this.getSearchAffordanceColors();
        }

        @Override
        public CharSequence getTitle() {
            return CustomTitleView.this.getTitle();
        }

        @Override
        public void setBadgeDrawable(Drawable drawable) {
            setNetworkStateImageDrawable(drawable);
        }

        @Override
        public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
            CustomTitleView.this.setSearchAffordanceColors(colors);
        }

        @Override
        public void setTitle(CharSequence titleText) {
            setUserName(titleText);
        }

        @Override
        public void updateComponentsVisibility(int flags) {
            CustomTitleView.this.updateComponentsVisibility(flags);
        }
    };

    /**
     * Inner, non-static abstract adapter type that adds an inbox click hook; an instance needs an
     * enclosing CustomTitleView.
     */
    public abstract class CustomTitleViewAdapter extends TitleViewAdapter {

        public abstract void setInboxClickListener(View.OnClickListener listener);
    }

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        // Uses Leanback's browseTitleViewStyle theme attribute as the default style.
        this(context, attrs, R.attr.browseTitleViewStyle);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to this view, which
        // is why the lookups below find them.
        View root = inflater.inflate(R.layout.layout_browse_title_view, this);

        networkState = root.findViewById(R.id.title_network_state);
        textClock = root.findViewById(R.id.title_clock);
        userNameView = root.findViewById(R.id.title_user_name);
        searchOrbView = root.findViewById(R.id.title_orb);

        // The orb's inner icon is resized to the search_orb_width and search_orb_height
        // dimensions; getDimension gives pixels as a float, truncated by the cast.
        View icon = searchOrbView.findViewById(R.id.icon);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.search_orb_width),
                (int) getResources().getDimension(R.dimen.search_orb_height));
        icon.setLayoutParams(params);

        textClock.setTypeface(TypeFaceManager.obtainTypeface(getContext(), 0));
        searchOrbView.setOrbIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_search));

        int paddingBottom = getPaddingBottom();
        // Keeps the start and bottom padding from the style but zeroes top and end.
        setPadding(getPaddingStart(), 0, 0, paddingBottom);
        // With clipping off, children such as the orb may draw outside this view's bounds.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * Sets the drawable for the network state image
     * @param drawable the drawable to use for the network state image
     */
    public void setNetworkStateImageDrawable(Drawable drawable) {
        networkState.setImageDrawable(drawable);
    }

    /**
     * Sets the user name text.
     */
    public void setUserName(CharSequence text) {
        userNameView.setText(text);
    }

    /**
     * Get title text.
     */
    public CharSequence getTitle() {
        return userNameView.getText();
    }

    /**
     * Sets the click listener for the search affordance.
     */
    public void setOnSearchClickedListener(OnClickListener listener) {
        // A null listener clears the flag, and the update just below then hides the orb.
        hasSearchListener = (listener != null);
        searchOrbView.setOnOrbClickedListener(listener);
        updateSearchOrbViewVisibility();
    }

    /**
     * Returns the search affordance view.
     */
    public View getSearchAffordanceView() {
        return searchOrbView;
    }

    /**
     * Sets colors used for the search affordance.
     */
    public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
        searchOrbView.setOrbColors(colors);
    }

    /**
     * Returns colors used for the search affordance.
     */
    public SearchOrbView.Colors getSearchAffordanceColors() {
        return searchOrbView.getOrbColors();
    }

    /**
     * Enables or disables view animations.
     */
    public void enableAnimation(boolean enable) {
        // Color animation runs only when enabled and the orb has focus, so a call with true while
        // the orb is unfocused turns it off.
        searchOrbView.enableOrbColorAnimation(enable && searchOrbView.hasFocus());
    }

    /**
     * Sets visibility of title components (search etc, title is not included).
     */
    public void updateComponentsVisibility(int flags) {
        this.flags = flags;
        // The branding flag hides or shows the clock and the network state.
        if ((flags & TitleViewAdapter.BRANDING_VIEW_VISIBLE) != TitleViewAdapter.BRANDING_VIEW_VISIBLE) {
            networkState.setVisibility(GONE);
            textClock.setVisibility(GONE);
        } else {
            networkState.setVisibility(VISIBLE);
            textClock.setVisibility(VISIBLE);
        }

        updateSearchOrbViewVisibility();
    }

    private void updateSearchOrbViewVisibility() {
        // INVISIBLE rather than GONE keeps the orb's space in the layout while it is hidden.
        int visibility = hasSearchListener
                && (flags & TitleViewAdapter.SEARCH_VIEW_VISIBLE) == TitleViewAdapter.SEARCH_VIEW_VISIBLE
                ? VISIBLE
                : INVISIBLE;
        searchOrbView.setVisibility(visibility);
    }

    @Override
    public TitleViewAdapter getTitleViewAdapter() {
        return titleViewAdapter;
    }
}
