/*
 * Runs the app's request classes end to end against one in-process StandInServer, started once for
 * the class on a free port and stopped after. Before each test the shared server provider, the
 * data provider and the headers provider are pointed at that server and the session is cleared.
 * logIn then stores the sid and private id that the headers provider sends with every later
 * request. The tests cover login, screens and rows, search, playback and previews, inbox state,
 * EPG, OTP login, concurrency limits and sync directives, each checking the replies through the
 * app's own response classes.
 */
package net.belbetec.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.belbetec.api.Encryptor;
import net.belbetec.api.ItemType;
import net.belbetec.api.domain.screen.ScreenLocateRequest;
import net.belbetec.api.domain.screen.ScreenLocateResponse;
import net.belbetec.api.RequestDataProvider;
import net.belbetec.api.RequestHeadersProvider;
import net.belbetec.api.legacy.BasicNameValuePair;
import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.api.request.Common.BaseServerDA;
import net.belbetec.api.request.General.PlayDA;
import net.belbetec.api.request.General.SyncRequest;
import net.belbetec.api.request.General.preview.PreviewItemSpentTimePostRequest;
import net.belbetec.api.request.Login.LoginDA;
import net.belbetec.api.request.Login.OTPLoginConfirmDA;
import net.belbetec.api.request.Login.OTPLoginDA;
import net.belbetec.api.request.epg.GetChannelProgramsRequest;
import net.belbetec.api.request.inbox.DeleteInboxRequest;
import net.belbetec.api.request.inbox.GetCheckInboxRequest;
import net.belbetec.api.request.inbox.GetInboxRequest;
import net.belbetec.api.request.inbox.PostInboxReadRequest;
import net.belbetec.api.request.screen.GetMainScreenRequest;
import net.belbetec.api.request.screen.grid.GetScreenGridRequest;
import net.belbetec.api.request.search.SearchRequest;
import net.belbetec.api.request.sub_category.GetCategoryItemsRequest;
import net.belbetec.api.response.General.PlayResponse;
import net.belbetec.api.response.General.PreviewItemInfo;
import net.belbetec.api.response.General.SyncResponse;
import net.belbetec.api.response.Login.LoginResponse;
import net.belbetec.api.response.epg.GetChannelProgramsResponse;
import net.belbetec.api.response.inbox.Inbox;
import net.belbetec.api.response.inbox.InboxResponse;
import net.belbetec.api.response.inbox.Status;
import net.belbetec.api.response.screen.GetMainScreenResponse;
import net.belbetec.api.response.screen.category.ScreenItem;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.search.SearchResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.subCategory.GetCategoryItemsResponse;
import net.belbetec.api.stock.favorite.AddFavoriteRequest;
import net.belbetec.concurrency.ConcurrencyService;
import net.belbetec.settopbox.leanback.presenters.ItemCardPresenterSelector;
import net.belbetec.sync3side.Sync3SideHandler;
import net.belbetec.sync3side.YozhikDataInjector;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The app's request classes against the stand-in servers started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInServerRequestsTest {

    /**
     * Shared by all tests: its baseUrl is where every request goes, and its requestLog is read by
     * poll.
     */
    private static StandInServer server;

    /** The session values the app keeps in its preferences, sent as RequestHeadersProviderImpl sends them. */
    private static String sid;
    /**
     * Set by logIn from the login reply, and null until then.
     */
    private static String privateId;
    /**
     * When not null, this is sent as the API key instead of the one computed from the session, so
     * a test can send a key that does not match.
     */
    private static String apiKeyOverride;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take a free port, and baseUrl gives the address the tests then
        // use.
        server = new StandInServer().start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // Cleared before each test so a session from an earlier test is not sent.
        sid = null;
        privateId = null;
        apiKeyOverride = null;
        BaseServerProvider.getInstance().setCurrentServer(null);
        BaseServerProvider.getInstance().setBaseServerUrlList(new ArrayList<>(Collections.singletonList(server.baseUrl())));
        BaseServerProvider.getInstance().updateBaseServerUrl();
        BaseServerDA.setDataProvider(new RequestDataProvider() {
            @Override public String getServerUrl() { return server.baseUrl(); }
            @Override public String getError(int code) { return "error " + code; }
        });
        BaseServerDA.setHeadersProvider(new RequestHeadersProvider() {
            @Override
            public List<BasicNameValuePair> getHeaders() {
                // One timestamp in seconds feeds both the time header and the key below, so the
                // two agree.
                long now = System.currentTimeMillis() / 1000L;
                List<BasicNameValuePair> headers = new ArrayList<>();
                headers.add(new BasicNameValuePair(HEADER_SID, sid));
                headers.add(new BasicNameValuePair(HEADER_UDID, "device-1"));
                headers.add(new BasicNameValuePair(HEADER_PRIVATE_ID, privateId));
                headers.add(new BasicNameValuePair(HEADER_TIME, String.valueOf(now)));
                // The key is computed from the device id, session id and private id for this same
                // second; before login, sid and privateId are null.
                headers.add(new BasicNameValuePair(HEADER_API_KEY, apiKeyOverride != null ? apiKeyOverride
                        : new Encryptor("device-1", sid, privateId, null).getEncryptedApiKey(now)));
                return headers;
            }

            @Override
            public BasicNameValuePair getDrmHeader() {
                return new BasicNameValuePair(HEADER_DRM_TYPE, "DASH/WIDEVINE");
            }
        });
    }

    /**
     * Performs the login and keeps its sid and private id, which the headers provider sends with
     * every request after; the test fails with the server's error text if the login is refused.
     */
    private static void logIn(LoginDA login) {
        LoginResponse response = login.performAction();
        assertTrue(response.getError(), response.isValid());
        sid = response.getInfo().getSid();
        privateId = response.getInfo().getPrivateId();
        assertNotNull(sid);
    }

    @Test
    public void guestLoginThenMainScreenGridAndRowItems() {
        logIn(new LoginDA(true));

        GetMainScreenResponse main = new GetMainScreenRequest().performAction();
        assertTrue(main.getError(), main.isValid());
        // The first main-screen entry links to the home screen, and its link is what the grid
        // request loads.
        assertEquals("/screen/home/", main.getItems().get(0).getLink());

        GetScreenGridResponse grid = new GetScreenGridRequest(main.getItems().get(0).getLink(), true).performAction();
        assertTrue(grid.isValid());
        // The banner row carries its promoted items as banners; the other rows are loaded from their links.
        assertTrue(grid.getItems().get(0).getItems().stream().allMatch(i -> i.isPromoted() && i.getBannerId() != null));
        GetCategoryItemsResponse row = new GetCategoryItemsRequest(grid.getItems().get(1).getLink()).performAction();
        assertTrue(row.isValid());
        assertFalse(row.getItems().isEmpty());
    }

    @Test
    public void requestsWithoutAValidSessionAreRefused() {
        // Before any login, sid and privateId are null and the inbox is refused.
        InboxResponse before = new GetInboxRequest().performAction();
        assertFalse(before.isValid());

        logIn(new LoginDA(true));
        // A valid session with a key that does not match it is still refused.
        apiKeyOverride = "0000";
        InboxResponse forged = new GetInboxRequest().performAction();
        assertFalse(forged.isValid());
        // A refused reply carries no items at all, not an empty list.
        assertTrue(forged.getItems() == null);
    }

    @Test
    public void searchFindsTitlesGroupedByKind() {
        logIn(new LoginDA(true));
        SearchResponse found = new SearchRequest("river town s2").performAction();
        assertTrue(found.getError(), found.isValid());
        // The query matches only episodes, returned as one group titled Episodes that holds two
        // items.
        assertEquals(1, found.getItems().size());
        ScreenItem episodes = found.getItems().get(0);
        assertEquals("Episodes", episodes.getTitle());
        assertEquals(2, episodes.getItems().size());
    }

    @Test
    public void premiumItemPlaysOnlyForAUserWithItsProductOthersGetTheRestOfTodaysPreview() {
        logIn(new LoginDA(true));
        PlayResponse guest = new PlayDA("mov_harbour").performAction();
        assertTrue(guest.getError(), guest.isValid());
        PreviewItemInfo preview = guest.getMedia().get(0).getPreviewInfo();
        // A guest gets no stream link, only preview info, and the window from start to end spans
        // 30.
        assertNull(guest.getMedia().get(0).getLink());
        assertEquals(30, preview.getPreviewEnd() - preview.getPreviewStart());
        // The app sends each item's preview seconds; once the daily minutes are spent the window is empty.
        assertTrue(new PreviewItemSpentTimePostRequest(Map.of("ch_sport", 300L)).performAction().isValid());
        preview = new PlayDA("mov_harbour").performAction().getMedia().get(0).getPreviewInfo();
        assertEquals(preview.getPreviewStart(), preview.getPreviewEnd());

        // A number-and-PIN login replaces the guest session in sid and privateId.
        logIn(new LoginDA("0811111111", "1234", false));
        PlayResponse user = new PlayDA("mov_harbour").performAction();
        assertTrue(user.getError(), user.isValid());
        // This user gets a link under the server's /metadata/vod/ path instead of a preview.
        assertTrue(user.getMedia().get(0).getLink().startsWith(server.baseUrl() + "/metadata/vod/"));

        // The wrong PIN is refused; logIn is not used here, so the session stays that of the user
        // above.
        LoginResponse wrong = new LoginDA("0811111111", "0000", false).performAction();
        assertFalse(wrong.isValid());
    }

    /**
     * Each call builds a client reporting the given device id, so the server counts the plays as
     * coming from separate devices of one user.
     */
    private static ConcurrencyService device(String udid) {
        return new ConcurrencyService() {
            @Override protected String getUdid() { return udid; }
            @Override protected String getDeviceHeader() { return "stb"; }
        };
    }

    @Test
    public void syncPointsAtTheConcurrencyServerWhichLimitsPlaysPerUser() {
        logIn(new LoginDA("0822222222", "1234", false));
        SyncResponse sync = new SyncRequest().performAction();
        assertTrue(sync.getError(), sync.isValid());
        SyncResponse.Concurrency concurrency = sync.getInfo().getConcurrency();
        assertTrue(concurrency.getUrl().startsWith(server.baseUrl()));

        // The content is matched against the statuses ProductsManager gives (free, freemium, not_free).
        assertFalse(concurrency.isApplicable(SyncResponse.Concurrency.FREE));
        // Two devices may start paid content and a third is refused; after the first device stops,
        // the third is let in, so this user is limited to two plays at once.
        ConcurrencyService first = device("tv-1");
        assertTrue(first.canStartPlaying(concurrency, privateId, sid, SyncResponse.Concurrency.NOT_FREE));
        assertTrue(device("tv-2").canStartPlaying(concurrency, privateId, sid, SyncResponse.Concurrency.NOT_FREE));
        assertFalse(device("tv-3").canStartPlaying(concurrency, privateId, sid, SyncResponse.Concurrency.NOT_FREE));
        first.stop(concurrency, privateId, sid);
        assertTrue(device("tv-3").canStartPlaying(concurrency, privateId, sid, SyncResponse.Concurrency.NOT_FREE));
    }

    @Test
    public void inboxKeepsReadAndDeletedMessagesPerUser() {
        logIn(new LoginDA("0811111111", "1234", false));
        new PostInboxReadRequest("1").performAction();
        new DeleteInboxRequest("2").performAction();

        // Message 1 was marked read and 2 deleted, so the inbox returns two maps: the first holds
        // 1 as READ, the second holds 3 as NEW, and 2 is gone.
        Map<String, Inbox>[] messages = new GetInboxRequest().performAction().getItems().getInboxMap();
        assertEquals(2, messages.length);
        assertEquals(Status.READ, messages[0].get("1").getStatus());
        assertEquals(Status.NEW, messages[1].get("3").getStatus());
        // The request built with true returns a single map.
        assertEquals(1, new GetInboxRequest(true).performAction().getItems().getInboxMap().length);
        // With 3 read as well, the check request reports no new messages.
        new PostInboxReadRequest("3").performAction();
        InboxResponse check = new GetCheckInboxRequest().performAction();
        assertFalse(check.getHead_2().getHasNewMessages());
    }

    @Test
    public void aChannelIsLocatedOnTheTvScreen() {
        logIn(new LoginDA(true));
        ScreenLocateResponse located = new ScreenLocateRequest("ch_news").performAction();
        assertTrue(located.getError(), located.isValid());
        // The channel's location is a screen whose type counts as TV.
        assertTrue(ItemType.isScreenTv(located.getLocations().getScreen().getType()));
    }

    @Test
    public void channelProgrammesCoverToday() {
        logIn(new LoginDA(true));
        // Asking from now to now still returns a list in which at least one programme starts no
        // later than now and ends after it.
        Date now = new Date();
        GetChannelProgramsResponse epg = new GetChannelProgramsRequest("ch_news", now, now).performAction();
        assertTrue(epg.getError(), epg.isValid());
        assertTrue(epg.getItems().stream().anyMatch(p -> !p.getStart().after(now) && p.getEnd().after(now)));
    }

    @Test
    public void mobileNumberLoginTakesTheNumberInTheAppsFormAndTheCodeSetForTheRun() {
        System.setProperty("standin.otp", "4321");
        try {
            String msisdn = "66811111111";                     // 0811111111 as LoginPresenter sends it
            LoginResponse sent = new OTPLoginDA(msisdn).performAction();
            assertTrue(sent.getError(), sent.isValid());
            String trs = sent.getInfo().getTransactionID();
            // A wrong code is refused, and the same transaction id still accepts the right code
            // after that.
            assertFalse(new OTPLoginConfirmDA(msisdn, "0000", trs).performAction().isValid());
            LoginResponse confirmed = new OTPLoginConfirmDA(msisdn, "4321", trs).performAction();
            assertTrue(confirmed.getError(), confirmed.isValid());
            // The private id comes back in the local form, 66811111111 sent and 0811111111
            // returned.
            assertEquals("0811111111", confirmed.getInfo().getPrivateId());
        } finally {
            System.clearProperty("standin.otp");
        }
    }

    @Test
    public void popularMoviesRowEndsWithASeeMoreCardForItsSection() {
        logIn(new LoginDA(true));
        // The popular-movies section is loaded directly by its path.
        List<Item> row = new GetCategoryItemsRequest("/get_section/movies_popular/").performAction().getItems();
        // Its last item is shown as a see_more card, and that card's link loads a page that has
        // items.
        Item more = row.get(row.size() - 1);
        assertEquals("see_more", ItemCardPresenterSelector.getItemCardType(more));
        GetCategoryItemsResponse page = new GetCategoryItemsRequest(more.getLink()).performAction();
        assertTrue(page.getError(), page.isValid());
        assertFalse(page.getItems().isEmpty());
    }

    @Test
    public void syncDirectiveFollowsAChangeOfTheUsersData() throws Exception {
        logIn(new LoginDA("0822222222", "1234", false));
        // The directive server settings come from this user's sync reply.
        SyncResponse.Yozhik comm = new SyncRequest().performAction().getInfo().getYozhik();
        List<String> started = new CopyOnWriteArrayList<>();
        // A one-element array, so the anonymous injector can store the last sync directive time
        // the handler sets.
        long[] lastSync = {0};
        Sync3SideHandler directives = new Sync3SideHandler(new YozhikDataInjector() {
            @Override public long getDefaultCallFrequency() { return 10; }
            @Override public SyncResponse.Yozhik getYozhik() { return comm; }
            @Override public String getUserId() { return "0822222222"; }
            @Override public long getLastSyncDirectiveTime() { return lastSync[0]; }
            @Override public void setLastSyncDirectiveTime(long value) { lastSync[0] = value; }
            @Override public void startSync() { started.add("sync"); }
            // With the last conf time at Long.MAX_VALUE, the test expects no conf start in any
            // poll.
            @Override public long getLastConfDirectiveTime() { return Long.MAX_VALUE; }
            @Override public void setLastConfDirectiveTime(long value) { }
            @Override public void startConf(String value) { started.add("conf"); }
        });
        // The first poll finds no sync recorded yet and starts one.
        poll(directives);
        assertEquals(List.of("sync"), started);
        poll(directives);
        assertEquals(List.of("sync"), started);                // nothing changed since

        while (System.currentTimeMillis() <= lastSync[0]) Thread.sleep(50);
        // Adding a favourite changes this user's data, so the next poll starts a second sync.
        assertTrue(new AddFavoriteRequest("item_mov_vod", "start", "mov_kites").performAction() != null);
        poll(directives);
        assertEquals(List.of("sync", "sync"), started);
        directives.stop();
    }

    /** One poll of the directive server, its reply handed back on the main looper. */
    private static void poll(Sync3SideHandler directives) throws InterruptedException {
        // Counts the directive requests the server has logged so far, then waits up to 10 seconds
        // after start for a new one.
        long before = server.requestLog().stream().filter(l -> l.contains("/comm/dr/")).count();
        directives.start();
        long end = System.currentTimeMillis() + 10000;
        while (server.requestLog().stream().filter(l -> l.contains("/comm/dr/")).count() == before
                && System.currentTimeMillis() < end) Thread.sleep(20);
        // The reply is handed to the main looper, which Robolectric runs only when idled, so it is
        // idled ten times 20 ms apart to let the reply arrive and be handled.
        for (int k = 0; k < 10; k++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
