/*
 * Inflates the layouts, presenters and transitions that the shell, browse, search, details and
 * settings screens use, and checks that each id looked up by code resolves to a view of the
 * expected type. A ContextThemeWrapper with AppTheme supplies the theme attributes that the
 * leanback layouts resolve. A second test lays out a home banner card at a TV screen size and
 * measures it against the screen and against its ad view.
 */
package net.belbetec.settopbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.transition.TransitionInflater;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.SpeechOrbView;
import androidx.leanback.widget.TitleViewAdapter;
import androidx.leanback.widget.VerticalGridView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;

import net.belbetec.settopbox.InspurDevice;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvActivity;
import net.belbetec.settopbox.leanback.presenters.AppItemCardPresenter;
import net.belbetec.settopbox.leanback.cards.BannerItemCardView;
import net.belbetec.settopbox.leanback.presenters.BannerCardPresenter;
import net.belbetec.settopbox.leanback.presenters.DataIsNotAvailableCardPresenter;
import net.belbetec.settopbox.leanback.presenters.EpisodeItemCardPresenter;
import net.belbetec.settopbox.leanback.presenters.ItemActionPresenterSelector;
import net.belbetec.settopbox.leanback.presenters.LiveItemCardPresenter;
import net.belbetec.settopbox.leanback.presenters.MovieItemCardPresenter;
import net.belbetec.settopbox.leanback.presenters.NavigationCardPresenter;
import net.belbetec.settopbox.leanback.presenters.ProgramItemCardPresenter;
import net.belbetec.settopbox.leanback.presenters.PromotedItemCardPresenter;
import net.belbetec.settopbox.leanback.presenters.SeeMoreCardPresenter;
import net.belbetec.settopbox.leanback.presenters.header.ContentHeaderItemPresenter;
import net.belbetec.settopbox.leanback.presenters.header.CustomHomeHeaderItemPresenter;
import net.belbetec.settopbox.ui.common.BaseFragment;
import net.belbetec.settopbox.ui.common.ErrorFragment;
import net.belbetec.settopbox.ui.common.ToastFragment;
import net.belbetec.settopbox.ui.movie.DetailsDescriptionPresenter;
import net.belbetec.settopbox.ui.movie.MovieDetailsOverviewLogoPresenter;
import net.belbetec.settopbox.ui.search.TvSearchBar;
import net.belbetec.settopbox.ui.settings.SettingsItemCardPresenter;
import net.belbetec.settopbox.ui.settings.adapters.AccountInfoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The layouts of the shell, home, content, details, search, favourites, recent and settings
 * screens inflate with the views (ids and types) their code and binding classes look up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = InspurDevice.OWN_SANDBOX)
public class Screens1LayoutsTest {

    @Test
    public void everyLayoutOfTheseScreensInflates() throws Exception {
        // Cards and the title view read the app's services and preferences.
        InspurDevice.startApp("http://127.0.0.1:1");
        // Wrapping the application in AppTheme lets theme attributes such as browseTitleViewLayout
        // resolve below.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // parent only supplies LayoutParams; with attachToRoot false the inflated views stay
        // detached, so one parent serves every inflation.
        FrameLayout parent = new FrameLayout(context);

        // The activity's layout, bound by MainActivity_ViewBinding (which throws on a missing id
        // or a view of another type); its custom views inflate error_view, playing_now_view and
        // widget_fingerprint_frame_layout.
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).get();
        // Binding targets the inflated root rather than the activity's window, because the
        // activity is only built, not created, and so has no content view.
        ButterKnife.bind(activity, inflater.inflate(activity.getLayoutResource(), parent, false));
        // Each fragment is bound against the layout its own getLayoutResource returns, so ids that
        // are missing or of the wrong type throw as they do for the activity.
        for (BaseFragment fragment : new BaseFragment[] {new ErrorFragment(), new ToastFragment()}) {
            ButterKnife.bind(fragment, inflater.inflate(fragment.getLayoutResource(), parent, false));
        }

        // Every browse screen: the app's browse layout and the theme's title view.
        View browse = inflater.inflate(R.layout.lb_browse_fragment, parent, false);
        assertTrue(browse.findViewById(R.id.browse_frame) instanceof BrowseFrameLayout);
        assertTrue(browse.findViewById(R.id.titleViewContainer) instanceof FrameLayout);
        assertNotNull(browse.findViewById(R.id.browse_headers_dock));
        assertNotNull(browse.findViewById(R.id.browse_container_dock));
        TypedValue titleLayout = new TypedValue();
        // With resolveRefs true, references are followed so that resourceId is the final layout; a
        // false return means the theme does not set the attribute.
        assertTrue(context.getTheme().resolveAttribute(R.attr.browseTitleViewLayout, titleLayout, true));
        // The title group itself must be a TitleViewAdapter.Provider for the browse screen to use
        // it as its title view.
        View title = inflater.inflate(titleLayout.resourceId, parent, false).findViewById(R.id.browse_title_group);
        assertTrue(title instanceof TitleViewAdapter.Provider);
        assertTrue(title.findViewById(R.id.title_orb) instanceof SearchOrbView);
        assertTrue(title.findViewById(R.id.title_inbox) instanceof SearchOrbView);
        assertTrue(title.findViewById(R.id.title_user_name) instanceof TextView);

        View headers = inflater.inflate(R.layout.lb_headers_fragment_logo, parent, false);
        assertTrue(headers.findViewById(R.id.browse_headers) instanceof VerticalGridView);
        assertTrue(headers.findViewById(R.id.textLogo) instanceof ImageView);
        assertTrue(headers.findViewById(R.id.triangleLogo) instanceof ImageView);

        View search = inflater.inflate(R.layout.lb_search_fragment, parent, false);
        assertTrue(search.findViewById(R.id.lb_search_frame) instanceof BrowseFrameLayout);
        assertTrue(search.findViewById(R.id.lb_search_bar) instanceof TvSearchBar);
        assertTrue(search.findViewById(R.id.lb_search_bar_speech_orb) instanceof SpeechOrbView);
        assertNotNull(search.findViewById(R.id.lb_search_text_editor));
        assertNotNull(search.findViewById(R.id.lb_results_frame));

        // SectionVerticalGridFragment adds its gradient to the grid's root as a FrameLayout.
        assertTrue(inflater.inflate(R.layout.lb_vertical_grid_fragment, parent, false) instanceof FrameLayout);
        // No ids are checked for leanback_preference; the test only requires that it inflates
        // without throwing.
        inflater.inflate(R.layout.leanback_preference, parent, false);

        // Cards, headers, details and action buttons, made by their presenters (the cards bind
        // their views with ButterKnife).
        Presenter[] cards = {new NavigationCardPresenter(context, null), new SeeMoreCardPresenter(context, null),
                new ProgramItemCardPresenter(context, null), new BannerCardPresenter(context, null),
                new MovieItemCardPresenter(context, null), new PromotedItemCardPresenter(context, null),
                new EpisodeItemCardPresenter(context, null), new LiveItemCardPresenter(context, null),
                new DataIsNotAvailableCardPresenter(context), new AppItemCardPresenter(context, null),
                new MovieDetailsOverviewLogoPresenter()};
        // Only view creation is exercised, with no item bound; a presenter that throws or yields a
        // null view fails here.
        for (Presenter card : cards) {
            assertNotNull(card.onCreateViewHolder(parent).view);
        }
        View settingsCard = new SettingsItemCardPresenter(context).onCreateViewHolder(parent).view;
        assertTrue(settingsCard.findViewById(R.id.iv_settings_image) instanceof ImageView);
        assertTrue(settingsCard.findViewById(R.id.tv_settings_name) instanceof TextView);
        View details = new DetailsDescriptionPresenter(context).onCreateViewHolder(parent).view;
        // These six ids are checked only for presence, not for type.
        for (int id : new int[] {R.id.detail_view_title, R.id.detail_view_year, R.id.detail_view_duration,
                R.id.detail_view_description, R.id.detail_view_subtitles, R.id.detail_view_multi_audio}) {
            assertNotNull(details.findViewById(id));
        }
        // Every presenter the action selector offers must have lb_action_button somewhere in its
        // view.
        for (Presenter action : new ItemActionPresenterSelector().getPresenters()) {
            assertNotNull(action.onCreateViewHolder(parent).view.findViewById(R.id.lb_action_button));
        }
        // The presenter is built with an empty header list, a new grid and null for two arguments,
        // so only its view creation is checked.
        View homeHeader = new CustomHomeHeaderItemPresenter(Collections.emptyList(), new VerticalGridView(context),
                null, null, context).onCreateViewHolder(parent).view;
        assertTrue(homeHeader.findViewById(R.id.header_icon) instanceof ImageView);
        assertTrue(homeHeader.findViewById(R.id.header_label) instanceof TextView);
        assertNotNull(homeHeader.findViewById(R.id.marker));
        View contentHeader = new ContentHeaderItemPresenter(new VerticalGridView(context)).onCreateViewHolder(parent).view;
        assertTrue(contentHeader.findViewById(R.id.item_content_header_title) instanceof TextView);
        // Only view type 0 is created, and the check is that creating it does not throw.
        new AccountInfoAdapter(new ArrayList<>()).onCreateViewHolder(parent, 0);

        // The headers transitions of the browse screens (fragment_progress and xml/prefs: Screens1ResourcesTest).
        TransitionInflater transitions = TransitionInflater.from(context);
        // Both headers transitions must inflate from XML to a non-null Transition.
        assertNotNull(transitions.inflateTransition(R.transition.lb_browse_headers_in));
        assertNotNull(transitions.inflateTransition(R.transition.lb_browse_headers_out));
    }

    /**
     * On the TV screen a home banner fits whole between the row's paddings, so the home ad finds a
     * fully visible banner to play in, and the ad, once shown, covers the banner.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
    public void aHomeBannerFitsItsRowAndItsAdCoversIt() throws Exception {
        // The app is started here too, because the banner card reads the app's services as the
        // other cards do.
        InspurDevice.startApp("http://127.0.0.1:1");
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The cast requires BannerCardPresenter to create a BannerItemCardView; any other view
        // type throws ClassCastException.
        BannerItemCardView banner = (BannerItemCardView) new BannerCardPresenter(context, null)
                .onCreateViewHolder(new FrameLayout(context)).view;
        View ad = banner.provideRenderer();
        // The ad is made visible before measuring, because a GONE child is skipped in layout and
        // would keep zero bounds, which would fail the covering checks.
        ad.setVisibility(View.VISIBLE);
        // UNSPECIFIED in both directions lets the card report its natural size, and layout then
        // places it at the origin with that size.
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        banner.layout(0, 0, banner.getMeasuredWidth(), banner.getMeasuredHeight());

        // The padding dimension counts once per side. With the qualifiers' 960dp at mdpi the
        // screen is 960 px wide, so a padding of P px leaves 960 - 2P px for the banner.
        int rowPaddings = 2 * context.getResources().getDimensionPixelSize(R.dimen.lb_browse_padding_start);
        assertTrue(banner.getWidth() + rowPaddings <= context.getResources().getDisplayMetrics().widthPixels);
        // Top 0, a bottom equal to the card's height and a width equal to the card's width
        // together mean the ad spans the whole card.
        assertEquals(0, ad.getTop());
        assertEquals(banner.getHeight(), ad.getBottom());
        assertEquals(banner.getWidth(), ad.getWidth());
    }
}
