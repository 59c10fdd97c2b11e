/*
 * Exercises AdCampaign and AdCampaignLiveZone, each built from a zone supplier lambda that answers
 * the zone request through its callback at once, later, or never. The full preroll test runs
 * against a local HTTP server returning a VAST 3.0 document whose media, tracking and error URLs
 * point back at the same server, while each VAST request body and Authorization header is
 * recorded. Other tests check preroll scheduling arithmetic, live-zone lingering after a zap, and
 * the states reported when no ad is found or the zone arrives after stop. idleUntil pumps the main
 * looper so asynchronous steps finish before the assertions run.
 */
package net.belbetec.lib.campaign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.belbetec.lib.dto.AdType;
import net.belbetec.lib.dto.DtoAdParametersPriority;
import net.belbetec.lib.dto.DtoRule;
import net.belbetec.lib.dto.DtoZone;
import net.belbetec.lib.gateway.CallBack;
import net.belbetec.lib.gateway.ad.vast.AisGatewayVast;
import net.belbetec.lib.gateway.ad.vast.ais.RequestParamsAis;
import net.belbetec.lib.gateway.cache.GatewayCacheFs;
import net.belbetec.lib.gateway.content.VastVideoContentGateway;
import net.belbetec.lib.ui.renderer.AdRenderer;
import net.belbetec.lib.ui.scenario.DtoArgs;
import net.belbetec.lib.ui.scenario.Scenario;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCampaignTest {

    /**
     * Served as the ad's media; the bytes are never played, only compared with what the cache
     * saved.
     */
    private static final byte[] MEDIA = "not really an mp4".getBytes(StandardCharsets.UTF_8);
    /**
     * Filled on the server's handler thread under a lock on vastBodies and read by the test after
     * idleUntil; both lists gain one entry per VAST request, so indexes line up.
     */
    private final List<String> vastBodies = new ArrayList<>();
    private final List<String> authorizations = new ArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Packs the four varying numbers into DtoRule's byte and short fields and fills the rest with
     * fixed values, including a VAST-sourced parameter priority; the casts truncate, so arguments
     * must fit the target types, as zapLinger 30000 fits a short.
     */
    static DtoRule rule(int preAmount, int preFirst, int preFrequency, int zapLinger) {
        return new DtoRule((byte) preAmount, (byte) preFirst, (byte) preFrequency, (byte) 0, (short) 0,
                (short) 0, (byte) 0, (short) 0, (short) 0, (short) 0, (short) zapLinger, (short) 5, true,
                (byte) 50, 10, 10, new DtoAdParametersPriority(DtoAdParametersPriority.Source.VAST));
    }

    /** A zone of one preroll rule whose VAST server is never reached. */
    static DtoZone unreachableZone(String id, int zapLinger) {
        Map<Integer, DtoRule> rules = new HashMap<>();
        rules.put(1, rule(1, 1, 1, zapLinger));
        // Passes null where the full preroll test passes its authorization token.
        return new DtoZone(id, new RequestParamsAis(Uri.parse("http://127.0.0.1:9/vast"),
                new RequestParamsAis.AuId("a", "b", "c"), null), rules, null);
    }

    private String startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Each request to /vast is logged before the reply is sent, so the test sees it once the
        // renderer has content.
        server.createContext("/vast", exchange -> {
            synchronized (vastBodies) {
                vastBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                authorizations.add(exchange.getRequestHeaders().getFirst("Authorization"));
            }
            // Skip offset seven seconds, duration fifteen; the media URL sits inside CDATA between
            // a newline and spaces, so the preroll test passes only if that whitespace does not
            // stop the fetch, and its last segment spot-7.mp4 becomes the cached file name.
            String vast = "<VAST version=\"3.0\"><Ad id=\"ad-7\"><InLine><AdSystem>test</AdSystem>"
                    + "<AdTitle>spot</AdTitle><Error><![CDATA[" + base + "/error]]></Error><Creatives><Creative>"
                    + "<Linear skipoffset=\"00:00:07\"><Duration>00:00:15</Duration><TrackingEvents>"
                    + "<Tracking event=\"start\"><![CDATA[" + base + "/track/start]]></Tracking></TrackingEvents>"
                    + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\">\n  <![CDATA["
                    + base + "/media/spot-7.mp4]]>\n</MediaFile></MediaFiles>"
                    + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
            reply(exchange, vast.getBytes(StandardCharsets.UTF_8));
        });
        // HttpServer matches the longest context prefix, so /media/ wins over the catch-all /,
        // which answers tracking and error pings with an empty 200.
        server.createContext("/media/", exchange -> reply(exchange, MEDIA));
        server.createContext("/", exchange -> reply(exchange, new byte[0]));
        server.start();
        return base;
    }

    /**
     * The exact length fixes Content-Length; a length of 0, as for the empty catch-all reply,
     * makes the server use chunked encoding, and closing the stream ends the response.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Polls every 20 ms for up to ten seconds, idling the main looper each pass; the final idle
     * runs tasks posted by whatever made the condition true, and with a condition that is already
     * true it only drains the looper once.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A preroll at level 2 against rules for levels 1 and 3 follows rule 1 (one ad); the VAST server
     * is asked with the zone's preroll auId and authorization, and the media lands in the cache.
     */
    @Test
    public void prerollFollowsTheZoneRuleAndPlaysTheCachedVastMedia() throws Exception {
        String base = startServer();
        Map<Integer, DtoRule> rules = new HashMap<>();
        rules.put(1, rule(1, 1, 1, 0));
        rules.put(3, rule(2, 1, 1, 0));
        DtoZone zone = new DtoZone("vod", new RequestParamsAis(Uri.parse(base + "/vast"),
                new RequestParamsAis.AuId("pre-id", "mid-id", "post-id"), "token-1"), rules, null);
        File cacheDir = Files.createTempDirectory("ads").toFile();
        OkHttpClient client = new OkHttpClient();
        AisGatewayVast vast = new AisGatewayVast(client);
        // The supplier answers synchronously with the zone above; one AisGatewayVast serves as
        // both advertising and analytic gateway, and media is cached under a temporary directory,
        // while the campaign is built at level 3 but started at level 2.
        AdCampaign campaign = AdCampaign.Builder.createEmpty(AdCampaign.AD_LEVEL_3,
                        (request, callBack) -> callBack.onSuccess(zone), RuntimeEnvironment.getApplication())
                .addAdvertisingGateway(vast)
                .addContentGateway(new VastVideoContentGateway(client))
                .addAnalyticGateway(vast)
                .setCacheGateway(new GatewayCacheFs(cacheDir))
                .build();
        RecordingRenderer renderer = new RecordingRenderer();
        campaign.registerRenderer(renderer);
        Map<String, String> targeting = new HashMap<>();
        targeting.put(AisGatewayVast.PARAMETER_APP_NAME, "tv");
        // The appName value must appear in the JSON body posted to the VAST server.
        campaign.updateTargetingParams(targeting);

        // autoStart is true here, unlike the home test, so the ad goes on to render.
        campaign.start(AdCampaign.AD_ZONE_VOD, AdCampaign.AD_LEVEL_2, AdType.PREROLL, true, false);
        idleUntil(() -> renderer.rendered != null);

        assertNotNull("nothing rendered", renderer.rendered);
        assertEquals(AdState.PLAYING, campaign.getCurrentState());
        // Exactly one VAST request and one ad in total: rule 1 asks for one, whereas rule 3 would
        // ask for two.
        assertEquals(1, vastBodies.size());
        assertTrue(vastBodies.get(0), vastBodies.get(0).contains("\"auId\":\"pre-id\""));
        assertTrue(vastBodies.get(0).contains("\"appName\":\"tv\""));
        assertEquals("token-1", authorizations.get(0));
        assertEquals(1, renderer.totalAds);
        // The cache stores media under an ads subfolder by the URL's last path segment, and the
        // renderer is given that local path, not the remote URL.
        File cached = new File(cacheDir, "ads/spot-7.mp4");
        assertEquals(cached.getAbsolutePath(), renderer.rendered.toString());
        assertArrayEquals(MEDIA, Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void prerollScheduleCountsStartsFromPreFirstByFrequency() {
        AdCampaign campaign = AdCampaign.Builder.createEmpty(AdCampaign.AD_LEVEL_3,
                (request, callBack) -> { }, RuntimeEnvironment.getApplication()).build();
        // preFirst 2 and frequency 3: the first preroll is on start 2, then every third start, so
        // among starts 1 to 9 those are 2, 5 and 8.
        DtoRule everyThird = rule(1, 2, 3, 0);
        List<Integer> played = new ArrayList<>();
        for (int start = 1; start <= 9; start++) {
            if (campaign.shouldPrerollBePlayed(everyThird, start)) {
                played.add(start);
            }
        }
        assertEquals(List.of(2, 5, 8), played);
        // With frequency 0 only the preFirst start plays: start 2 does, start 5 does not.
        assertTrue(campaign.shouldPrerollBePlayed(rule(1, 2, 0, 0), 2));
        assertFalse(campaign.shouldPrerollBePlayed(rule(1, 2, 0, 0), 5));
        // An explicit level 2 comes back as 2, while AD_LEVEL_NONE falls back to the campaign's
        // own level, 3 from createEmpty.
        assertEquals(2, campaign.determineAdLevel(AdCampaign.AD_LEVEL_2));
        assertEquals(3, campaign.determineAdLevel(AdCampaign.AD_LEVEL_NONE));
    }

    /**
     * A live preroll right after a zap lingers for the rest of the rule's zapLinger; a new zap
     * cancels the wait.
     */
    @Test
    public void livePrerollLingersAfterAZapAndANewZapCancelsIt() {
        DtoZone zone = unreachableZone("live", 30000);
        AdCampaignLiveZone campaign = (AdCampaignLiveZone) AdCampaignLiveZone.Builder.createEmpty(
                AdCampaign.AD_LEVEL_1, (request, callBack) -> callBack.onSuccess(zone),
                RuntimeEnvironment.getApplication()).build();
        // Marking a zap just now leaves nearly all of the rule's zapLinger of 30000 still to run,
        // so the preroll waits.
        campaign.setZapLingerStartTimestamp(System.currentTimeMillis());

        campaign.start(AdCampaign.AD_ZONE_LIVE, AdCampaign.AD_LEVEL_1, AdType.PREROLL, true, false);
        // The supplier answers synchronously, so the state is settled when start returns, without
        // pumping the looper.
        assertEquals(AdState.LINGERING, campaign.getCurrentState());

        // A second zap while lingering returns the campaign to IDLE at once.
        campaign.setZapLingerStartTimestamp(System.currentTimeMillis());
        assertEquals(AdState.IDLE, campaign.getCurrentState());
    }

    /** A home ad (no autoStart) that finds no ad never tells scenarios it is LOADED. */
    @Test
    public void homeAdWithoutAdsIsNeverLoaded() throws Exception {
        DtoZone zone = unreachableZone("home", 0);
        AdCampaign campaign = AdCampaign.Builder.createEmpty(AdCampaign.AD_LEVEL_1,
                        (request, callBack) -> callBack.onSuccess(zone), RuntimeEnvironment.getApplication())
                .setCacheGateway(new GatewayCacheFs(Files.createTempDirectory("ads").toFile())).build();
        List<AdState> states = new ArrayList<>();
        campaign.registerScenario(new Scenario() {
            @Override public void onNewState(AdState oldState, AdState newState) { states.add(newState); }
            @Override public void onMidrollReady(AdCampaign c, String blockId, int currentPlayTime) { }
            @Override public void onArgsUpdated(DtoArgs newArgs) { }
            @Override public void onAdMuted() { }
            @Override public void onAdUnMuted() { }
            @Override public void onError(Throwable throwable) { }
        });

        campaign.start(AdCampaign.AD_ZONE_HOME, AdCampaign.AD_LEVEL_1, AdType.PREROLL, false, false);
        idleUntil(() -> states.contains(AdState.IDLE));
        // After IDLE is seen, the pause and one more drain of the looper give any late callback
        // time to post LOADED, so its absence is not a timing accident.
        Thread.sleep(200);
        idleUntil(() -> true);
        assertFalse(states.toString(), states.contains(AdState.LOADED));
    }

    /** A live zone that arrives after stop() starts nothing: no linger, no ad. */
    @Test
    public void liveZoneArrivingAfterStopStartsNothing() {
        DtoZone zone = unreachableZone("live", 30000);
        List<CallBack<DtoZone>> pending = new ArrayList<>();
        AdCampaign campaign = AdCampaignLiveZone.Builder.createEmpty(AdCampaign.AD_LEVEL_1,
                (request, callBack) -> pending.add(callBack), RuntimeEnvironment.getApplication()).build();
        ((AdCampaignLiveZone) campaign).setZapLingerStartTimestamp(System.currentTimeMillis());

        // The zone request stays pending until after stop; delivering it then must neither linger,
        // though a zap was just marked, nor start an ad.
        campaign.start(AdCampaign.AD_ZONE_LIVE, AdCampaign.AD_LEVEL_1, AdType.PREROLL, true, false);
        campaign.stop();
        pending.get(0).onSuccess(zone);
        assertEquals(AdState.IDLE, campaign.getCurrentState());
    }

    /**
     * Keeps only the last content given to render and the ad count; render accepts everything and
     * all other calls are ignored. rendered is volatile so the polling loop sees a write made on
     * any thread.
     */
    private static class RecordingRenderer implements AdRenderer {
        volatile Object rendered;
        int totalAds;

        @Override public boolean render(Object content) {
            rendered = content;
            return true;
        }

        @Override public void setTotalAdsCount(int adsCount) {
            totalAds = adsCount;
        }

        @Override public void setCampaign(AdCampaign campaign) { }
        @Override public void show() { }
        @Override public void hide() { }
        @Override public int setVolume(int volume) { return volume; }
        @Override public void hideSkipButton() { }
        @Override public void showSkipButton() { }
        @Override public void setSkipTimerValue(int skipTime) { }
        @Override public void setCurrentAd(int adIndex) { }
        @Override public void setPosterUrl(String url) { }
        @Override public void hideAdsCount() { }
        @Override public void showAdsCount() { }
        @Override public void setAdTitle() { }
        @Override public void pause() { }
        @Override public void mute() { }
        @Override public void unMute() { }
        @Override public void stop() { }
        @Override public void hideMuteButton() { }
        @Override public void showMuteButton() { }
        @Override public void resume() { }
    }
}
