/*
 * Boots the store application inside Robolectric against an in-process HTTP server, then drives
 * the TV activity through its menu, home rows, card clicks, failed loads, search, favourites and
 * preference panels. setUp fills a path-to-JSON reply map and starts the server before it creates
 * the application, so the URL handed to BaseServerProvider points at a live port. A test may add
 * replies before it builds the activity, as the search test does. The server logs each request
 * line in requests, which the favourites test reads to see the POSTs. Asynchronous loads are
 * awaited with waitFor, which drains the main looper between polls so that posted callbacks run.
 */
package net.belbetec.settopbox.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.SparseArrayObjectAdapter;
import androidx.leanback.widget.ObjectAdapter;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.settopbox.MarketTVApplication;
import net.belbetec.settopbox.TvActivity;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.player.VideoRenderersState;
import net.belbetec.settopbox.ui.browser.BrowserFragment;
import net.belbetec.settopbox.ui.common.ItemViewClickedListener;
import net.belbetec.settopbox.ui.content.ContentFragment;
import net.belbetec.settopbox.ui.content.ContentPresenter;
import net.belbetec.settopbox.ui.content.ContentView;
import net.belbetec.settopbox.ui.home.HomeFragment;
import net.belbetec.settopbox.ui.home.SeeMoreFragment;
import net.belbetec.settopbox.ui.movie.MarketMovieDetailsFragment;
import net.belbetec.settopbox.ui.movie.MovieDetailsFragment;
import net.belbetec.settopbox.ui.playback.PlaybackPreferencesFragment;
import net.belbetec.settopbox.ui.search.SearchFragment;
import net.belbetec.settopbox.ui.settings.PreferencesFragment;
import net.belbetec.settopbox.ui.season.MarketSeasonFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The launcher activity of the store build, started on an emulator-like device against a local
 * API server: the main menu and home rows come from the server's screens, and a card click opens
 * the screen its item type asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HomeScreenTest {

    /** MovieDetailsFragment's slot of the add/remove favourite button. */
    private static final int FAVOURITES_SLOT = 2;

    /**
     * Bound to a free loopback port in setUp and stopped in tearDown, so each test gets its own
     * server.
     */
    private HttpServer server;
    /**
     * Reply bodies keyed by request path without the query. It is a concurrent map because the
     * server's handler thread reads it while a test may still be adding entries.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Each request as method plus full URI including the query, e.g. "POST
     * /stk/favorites/?itype=item_mov_vod&op=start&pk=m1". Copy-on-write lets the test thread scan
     * the list while the handler thread appends to it.
     */
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The menu reply lists two screens, which gives the main menu two headers plus Exit, three
        // in all as the first test expects.
        replies.put("/screen/", "{\"items\":["
                + "{\"id\":\"home\",\"itype\":\"screen\",\"title\":\"Home\",\"link\":\"/screen/home/\"},"
                + "{\"id\":\"set\",\"itype\":\"screen_settings\",\"title\":\"Settings\",\"link\":\"/screen/set/\"}]}");
        // The home grid has a plain grid area that points at /section/c1/ by link, and a banner
        // area that carries its two items inline.
        replies.put("/screen/home/", "{\"head\":{\"itype\":\"screen\",\"id\":\"home\",\"title\":\"Home\"},\"items\":["
                + "{\"id\":\"c1\",\"itype\":\"area_grid\",\"title\":\"Movies\",\"link\":\"/section/c1/\"},"
                + "{\"id\":\"b1\",\"itype\":\"area_grid_banners\",\"title\":\"Top\",\"items\":["
                + "{\"id\":\"m1\",\"iid\":1,\"itype\":\"item_mov_vod\",\"title\":\"One\"},"
                + "{\"id\":\"m2\",\"iid\":2,\"itype\":\"item_mov_vod\",\"title\":\"Two\"}]}]}");
        // Port 0 lets the OS pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler serves every path. A path with no entry in the map is answered with "{}", so
        // any request the app makes gets an empty JSON object.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Only the path is looked up, so query parameters such as the favourites' op never
            // change the reply.
            byte[] body = replies.getOrDefault(exchange.getRequestURI().getPath(), "{}")
                    .getBytes(StandardCharsets.UTF_8);
            // Paths under /fail/ are refused, as a server that cannot answer does.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/fail/") ? 500 : 200, body.length);
            // The length sent in the headers matches the bytes written here, and closing the
            // stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // No executor is set, so requests are handled on the server's own thread while the tests
        // wait on the main looper.
        server.start();

        // The app refuses devices it does not know; an emulator build is one it knows.
        ShadowBuild.setFingerprint("generic/sdk_google_atv_x86/generic_x86:9/PSR1/1:userdebug/test-keys");
        // The real application class is built by hand because the config installs a plain
        // Application. The hidden Application.attach gives it a base context, and both
        // RuntimeEnvironment hooks are pointed at it before onCreate, so start-up code that looks
        // up the application finds this instance.
        MarketTVApplication app = new MarketTVApplication();
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        RuntimeEnvironment.application = app;
        RuntimeEnvironment.setApplicationSupplier(() -> app);
        app.onCreate();
        // The URL is built from the bound address, since the port is only known after create. It
        // becomes the only server in the list and also the current one.
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        BaseServerProvider.getInstance().setBaseServerUrlList(Collections.singletonList(url));
        BaseServerProvider.getInstance().setCurrentServer(url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void mainMenuAndHomeRowsComeFromTheServer() throws Exception {
        // setup() takes the activity through create, start and resume, so MainFragment can be
        // looked up by its tag as soon as this returns.
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).setup().get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // Home rows load asynchronously. The test waits for two rows, one for each area in the
        // /screen/home/ reply.
        waitFor(() -> homeRows(main) != null && homeRows(main).size() == 2);

        // One header per screen, then Exit.
        assertEquals(3, main.getAdapter().size());
        ObjectAdapter rows = homeRows(main);
        // Rows keep the grid's order; a banner row is filled from the grid itself, the others
        // load their own link when shown.
        assertEquals("Movies", ((ListRow) rows.get(0)).getHeaderItem().getName());
        ListRow banners = (ListRow) rows.get(1);
        assertEquals("Top", banners.getHeaderItem().getName());
        // The banner row holds exactly the two inline items, m1 and m2, in reply order.
        assertEquals(2, banners.getAdapter().size());
        assertEquals("m1", ((Item) banners.getAdapter().get(0)).getId());
    }

    @Test
    public void thePlaybackPreferencesOfAFilmWithOneAudioTrackKeepItsLanguage() throws Exception {
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).setup().get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        waitFor(() -> homeRows(main) != null && homeRows(main).size() == 2);
        // The stored language for later films is set first, so the final assertion shows that the
        // panel leaves it unchanged.
        ServiceLocator.getInstance().getPreferences().setLocalPlayerAudioLanguage("tha");
        // MENU while a film with one audio track plays: the panel gets the player's state and the film.
        VideoRenderersState state = new VideoRenderersState();
        // A single audio track, in the same language as the stored preference.
        state.setAudioTracks(Collections.singletonList("tha"));
        activity.showFragment(PlaybackPreferencesFragment.newInstance(state,
                new Gson().fromJson("{\"id\":\"m1\",\"iid\":1,\"itype\":\"item_mov_vod\"}", Item.class)));
        // The transaction from showFragment is posted to the main looper. Idling runs it, so the
        // panel and its child preference fragment exist when they are read.
        shadowOf(Looper.getMainLooper()).idle();
        PlaybackPreferencesFragment panel = (PlaybackPreferencesFragment) activity.getSupportFragmentManager()
                .findFragmentById(net.belbetec.settopbox.R.id.activity_main_content);
        PlaybackPreferencesFragment.PrefsFragment prefs =
                (PlaybackPreferencesFragment.PrefsFragment) panel.getChildFragmentManager().getFragments().get(0);

        // One track: no audio choice, and the language kept for the next film stays.
        assertTrue(!prefs.findPreference("pref_local_audio_language_key").isVisible());
        assertEquals("tha", ServiceLocator.getInstance().getPreferences().getLocalPlayerAudioLanguage());
    }

    @Test
    public void aCardClickOpensTheScreenOfItsType() throws Exception {
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).setup().get();
        // The listener is built directly, and onItemClicked below is passed nulls for every
        // argument except the item.
        ItemViewClickedListener listener = new ItemViewClickedListener(activity, null);
        // Each case pairs an item's JSON with the fragment class expected in the main content
        // container after the click, one case per item type.
        String[][] cases = {
                {"{\"id\":\"m1\",\"iid\":1,\"itype\":\"item_mov_vod\"}", MarketMovieDetailsFragment.class.getName()},
                {"{\"id\":\"s1\",\"iid\":3,\"itype\":\"category_series\"}", MarketSeasonFragment.class.getName()},
                {"{\"id\":\"l1\",\"itype\":\"section_link\",\"link\":\"/section/l1/\"}", SeeMoreFragment.class.getName()},
                {"{\"id\":\"w1\",\"itype\":\"item_webview\",\"web_url\":\"http://127.0.0.1/\"}", BrowserFragment.class.getName()}};
        List<String> opened = new ArrayList<>();
        // Items are clicked one after another in the same activity. Each step records whatever
        // fragment then sits in activity_main_content, so a click that opened nothing would repeat
        // the previous case's class.
        for (String[] c : cases) {
            listener.onItemClicked(null, new Gson().fromJson(c[0], Item.class), null, null);
            shadowOf(Looper.getMainLooper()).idle();
            opened.add(activity.getSupportFragmentManager()
                    .findFragmentById(net.belbetec.settopbox.R.id.activity_main_content).getClass().getName());
        }
        // The expected list is built from the same table, so the comparison also checks the order
        // in which the screens opened.
        List<String> expected = new ArrayList<>();
        for (String[] c : cases) {
            expected.add(c[1]);
        }
        assertEquals(expected, opened);
    }

    /** A banner whose information cannot be had says so, and a screen that fails hides its progress. */
    @Test
    public void failedLoadsAreShownOnTheMainThread() throws Exception {
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).setup().get();
        // The banner's link starts with /fail/, so its info request gets a 500. The error text
        // view stays empty until that failure reaches the UI.
        new ItemViewClickedListener(activity, null).onItemClicked(null, new Gson().fromJson(
                "{\"id\":\"b1\",\"itype\":\"item_mov_vod\",\"is_banner\":true,\"link\":\"/fail/info/b1/\"}", Item.class), null, null);
        TextView error = activity.findViewById(net.belbetec.settopbox.R.id.tv_error_text);
        waitFor(() -> error.getText().length() > 0);
        assertEquals(activity.getString(net.belbetec.settopbox.R.string.error_common), error.getText().toString());

        // Records, for each hideProgress call, whether it ran on the main looper. Copy-on-write is
        // used because the call may come from another thread.
        List<Boolean> hiddenOnMainThread = new CopyOnWriteArrayList<>();
        // A bare view in which only hideProgress records anything, so the presenter can run a
        // failing load without any fragment.
        new ContentPresenter(new ContentView() {
            @Override public FragmentActivity getBaseActivity() { return activity; }
            @Override public void onRequestError(Throwable throwable) { }
            @Override public void onNetworkError(Throwable throwable) { }
            @Override public void showItems(List<GridCategory> items, GetScreenGridResponse response) { }
            @Override public void showCategoryItems(GridCategory category, List<Item> items) { }
            @Override public void showProgress() { }
            @Override public void hideProgress() { hiddenOnMainThread.add(Looper.myLooper() == Looper.getMainLooper()); }
        }).loadScreen("/fail/screen/", null);
        waitFor(() -> !hiddenOnMainThread.isEmpty());
        // Exactly one call has arrived so far, and it ran on the main thread. List.of(true) fails
        // if that call came from a worker thread.
        assertEquals(List.of(true), hiddenOnMainThread);
    }

    /** A content screen's worker thread ends with the screen. */
    @Test
    public void aDestroyedContentScreenEndsItsWorkerThread() throws Exception {
        // The controller is kept so that the activity can later be driven through pause, stop and
        // destroy.
        ActivityController<TvActivity> controller = Robolectric.buildActivity(TvActivity.class).setup();
        // An item of type screen opens a content screen.
        new ItemViewClickedListener(controller.get(), null).onItemClicked(null, new Gson().fromJson(
                "{\"id\":\"s1\",\"itype\":\"screen\",\"link\":\"/screen/home/\"}", Item.class), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = controller.get().getSupportFragmentManager()
                .findFragmentById(net.belbetec.settopbox.R.id.activity_main_content);
        // The presenter and its executor are private, so reflection reads the fragment's presenter
        // and then that presenter's executor.
        Field presenter = ContentFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Field executor = ContentPresenter.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ExecutorService worker = (ExecutorService) executor.get(presenter.get(screen));

        // Destroying the activity also destroys its fragments. The worker must already be shut
        // down once destroy returns, with no waiting.
        controller.pause().stop().destroy();
        assertTrue(worker.isShutdown());
    }

    @Test
    public void aSearchShowsOneRowPerResultGroup() throws Exception {
        // Added before the activity is built. The handler reads the map at request time, so the
        // reply is in place when the search is sent. The second group is empty on purpose.
        replies.put("/search/", "{\"items\":["
                + "{\"title\":\"Movies\",\"items\":[{\"id\":\"m1\",\"iid\":1,\"itype\":\"item_mov_vod\"},"
                + "{\"id\":\"m2\",\"iid\":2,\"itype\":\"item_mov_vod\"}]},"
                + "{\"title\":\"Channels\",\"items\":[]}]}");
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).setup().get();
        // This shows the search fragment under the tag SearchFragment once the looper has been
        // idled.
        activity.onSearchRequested();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");

        // Submitting starts the request, and rows are added later, so the adapter is captured once
        // and then polled.
        search.onQueryTextSubmit("star wars");
        ObjectAdapter rows = search.getResultsAdapter();
        waitFor(() -> rows.size() == 2);

        assertEquals("Movies", ((ListRow) rows.get(0)).getHeaderItem().getName());
        assertEquals(2, ((ListRow) rows.get(0)).getAdapter().size());
        // An empty group still gets its row, with the "not available" card.
        ObjectAdapter empty = ((ListRow) rows.get(1)).getAdapter();
        assertEquals(1, empty.size());
        assertEquals("data_is_not_available", ((Item) empty.get(0)).getType());
    }

    @Test
    public void theDetailsScreenTogglesTheFavouriteThroughUserData() throws Exception {
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).setup().get();
        // Clicking a film card opens its details screen in the main content container.
        new ItemViewClickedListener(activity, null).onItemClicked(null, new Gson().fromJson(
                "{\"id\":\"m1\",\"iid\":1,\"itype\":\"item_mov_vod\",\"title\":\"One\"}", Item.class), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        MovieDetailsFragment details = (MovieDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentById(net.belbetec.settopbox.R.id.activity_main_content);
        // The favourite action appears only once the details row exists and the favourite slot has
        // been filled.
        waitFor(() -> favouriteAction(details) != null);
        assertEquals(MovieDetailsFragment.ACTION_ADD_TO_FAVORITES, favouriteAction(details).getId());

        // The clicks are sent through the row presenter's action listener.
        DetailsOverviewRow row = (DetailsOverviewRow) details.getAdapter().get(0);
        FullWidthDetailsOverviewRowPresenter presenter = (FullWidthDetailsOverviewRowPresenter)
                details.getAdapter().getPresenter(row);
        // Each click changes the action in the slot straight away, without waiting for a reply.
        // Two clicks bring it back to add.
        presenter.getOnActionClickedListener().onActionClicked(favouriteAction(details));
        assertEquals(MovieDetailsFragment.ACTION_REMOVE_FROM_FAVORITES, favouriteAction(details).getId());
        presenter.getOnActionClickedListener().onActionClicked(favouriteAction(details));
        assertEquals(MovieDetailsFragment.ACTION_ADD_TO_FAVORITES, favouriteAction(details).getId());

        // The two toggles send op=start and then op=stop for m1. The test waits for the stop,
        // which comes from the second click, and then checks that the start was sent as well.
        waitFor(() -> requests.contains("POST /stk/favorites/?itype=item_mov_vod&op=stop&pk=m1"));
        assertTrue(requests.contains("POST /stk/favorites/?itype=item_mov_vod&op=start&pk=m1"));
    }

    @Test
    public void thePreferencesPanelShowsTheAppSettingsLessTheHiddenOnes() throws Exception {
        TvActivity activity = Robolectric.buildActivity(TvActivity.class).setup().get();
        // showSingleFragment puts the preferences panel into the content container, and idling
        // commits it together with its child list fragment.
        activity.showSingleFragment(new PreferencesFragment());
        shadowOf(Looper.getMainLooper()).idle();
        PreferencesFragment panel = (PreferencesFragment) activity.getSupportFragmentManager()
                .findFragmentById(net.belbetec.settopbox.R.id.activity_main_content);
        PreferencesFragment.PrefsFragment prefs =
                (PreferencesFragment.PrefsFragment) panel.getChildFragmentManager().getFragments().get(0);

        // Subtitle language and reminder time are taken out before the list is shown.
        assertEquals(5, prefs.getPreferenceScreen().getPreferenceCount());
        assertTrue(prefs.findPreference("pref_subtitle_language_key") == null);
        // The rendered list shows the same five rows as the preference screen.
        assertTrue(prefs.getListView().getAdapter().getItemCount() == 5);

        // Audio language shows its entries in the panel; the one picked is stored (as the language
        // code the app keeps) and shown.
        prefs.findPreference("pref_audio_language_key").performClick();
        // The click shows the entries inside the panel's child fragment, where the entry list is
        // the second child of that fragment's root view.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView entries = (android.widget.ListView) ((android.view.ViewGroup) panel
                .getChildFragmentManager().getFragments().get(0).requireView()).getChildAt(1);
        // Picking position 0 stores the code eng, which is then shown as English.
        entries.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("eng", androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_audio_language_key", null));
        // After the pick, the panel's first child is the same preference fragment as before, so
        // the test reads the summary from prefs.
        assertTrue(panel.getChildFragmentManager().getFragments().get(0) == prefs);
        assertEquals("English", prefs.findPreference("pref_audio_language_key").getSummary().toString());
    }

    /** The action in the favourites slot of the details row, null until the state is known. */
    private static Action favouriteAction(MovieDetailsFragment details) {
        // Returns null while the adapter is missing or empty, so waitFor can poll before the
        // details row exists.
        if (details.getAdapter() == null || details.getAdapter().size() == 0) {
            return null;
        }
        DetailsOverviewRow row = (DetailsOverviewRow) details.getAdapter().get(0);
        // Actions sit in a sparse adapter keyed by slot, so lookup returns null while slot 2 is
        // empty. That null is what waitFor waits past.
        return (Action) ((SparseArrayObjectAdapter) row.getActionsAdapter()).lookup(FAVOURITES_SLOT);
    }

    /**
     * Returns the adapter of the first HomeFragment among MainFragment's children, or null while
     * none is attached.
     */
    private static ObjectAdapter homeRows(MainFragment main) {
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return ((HomeFragment) f).getAdapter();
            }
        }
        return null;
    }

    /**
     * Polls up to 250 times with a 20 ms sleep each, about five seconds in all. It idles the main
     * looper before each sleep so that results posted from worker threads get delivered, and it
     * fails with "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
